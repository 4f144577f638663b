/*
 * Stand-in for the video platform cloud's home members (see PlatformServer), on the homes that
 * VideoPlatformRoutes keeps (CreateHome, ListHome, ListHomeArea, MyHomeDeviceList read the same
 * objects). On /v4/user/home: the creator invites a user and the user answers; a user finds a home
 * by its id, applies to join and the creator answers; the member list with remarks; a member removed
 * by the creator or leaving; an area renamed and a device moved to another area by the creator. On
 * /v4/user/device: the devices of the homes the account has joined. A home's members are kept in
 * the home under "members" (user_guid, join_type, is_confirm, mem_type, remark; the creator first),
 * and ListHome lists a home to a user it has joined or invited, or who applied, with that mem_status.
 * Every call is signed as V4 calls are; a home the account may not act on is refused as "no such home".
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class HomeMemberRoutes {
    /** join_type of a member: the creator, invited by the creator, applied to join. */
    static final int CREATOR = 0, INVITED = 1, APPLIED = 2;

    private HomeMemberRoutes() {
    }

    public static void register(PlatformServer server) {
        String home = VideoPlatformRoutes.V4[1];
        server.on(home, "InviteHomeMember", call -> {
            JsonObject owned = owned(call, "home_id");
            join(owned, invitee(call, call.need("user_guid")), INVITED);
            return null;
        });
        server.on(home, "HandleHomeInvitation", call -> {
            String userId = VideoPlatformRoutes.v4(call).userId;
            answer(call, existing(call, "home_id"), userId, INVITED);
            return null;
        });
        server.on(home, "ApplyHomeMember", call -> {
            String userId = VideoPlatformRoutes.v4(call).userId;
            join(existing(call, "home_guid"), userId, APPLIED);
            return null;
        });
        server.on(home, "HandleHomeApplycation", call -> {
            answer(call, owned(call, "home_id"), call.need("user_guid"), APPLIED);
            return null;
        });
        server.on(home, "ListHomeMember", call -> {
            JsonObject joined = joined(call, VideoPlatformRoutes.v4(call).userId, call.str("home_guid"));
            JsonArray list = new JsonArray();
            for (JsonElement member : members(joined)) {
                JsonObject entry = member.getAsJsonObject().deepCopy();
                entry.add("home_guid", joined.get("home_guid"));
                list.add(entry);
            }
            return list;
        });
        server.on(home, "SetMemRemarks", call -> {
            JsonObject owned = owned(call, "home_guid");
            member(owned, call.need("user_guid")).addProperty("remark", call.str("remark"));
            return null;
        });
        server.on(home, "DelHomeMember", call -> {
            JsonObject owned = owned(call, "home_guid");
            leave(owned, call.need("user_guid"));
            return null;
        });
        server.on(home, "QuiteHome", call -> {
            String userId = VideoPlatformRoutes.v4(call).userId;
            leave(existing(call, "home_guid"), userId);
            return null;
        });
        server.on(home, "SearchHome", call -> {
            VideoPlatformRoutes.v4(call);
            String id = call.need("home_id");
            JsonArray list = new JsonArray();
            for (JsonObject each : VideoPlatformRoutes.video(call.state()).homes.values()) {
                if (id.equals(PlatformServer.string(each, "home_id"))) {
                    JsonObject found = new JsonObject();
                    for (String field : new String[]{"home_guid", "home_id", "home_name", "creater_guid", "create_time"}) {
                        found.add(field, each.get(field));
                    }
                    list.add(found);
                }
            }
            return list;
        });
        server.on(home, "SetHomeArea", call -> {
            JsonObject owned = owned(call, "home_guid");
            find(owned.getAsJsonArray("areas"), "area_guid", call.str("area_guid"), PlatformServer.ERR_PARAM, "no such area")
                    .addProperty("area_name", call.need("area_name"));
            return null;
        });
        server.on(home, "SetHomeDevice", call -> {
            JsonObject owned = owned(call, "home_guid");
            String area = call.need("area_guid");
            find(owned.getAsJsonArray("areas"), "area_guid", area, PlatformServer.ERR_PARAM, "no such area");
            find(owned.getAsJsonArray("devices"), "device_id", call.str("device_id"), PlatformServer.ERR_NO_DEVICE, "no such device")
                    .addProperty("area_guid", area);
            return null;
        });
        // the devices of one home the account belongs to, or without a home of every home it joined as a member
        server.on(VideoPlatformRoutes.V4[0], "MyUnionHomeDeviceList", call -> {
            String userId = VideoPlatformRoutes.v4(call).userId;
            String guid = call.str("home_guid");
            JsonArray list = new JsonArray();
            if (guid != null && !guid.isEmpty()) {
                list.addAll(joined(call, userId, guid).getAsJsonArray("devices"));
            } else {
                for (JsonObject each : VideoPlatformRoutes.video(call.state()).homes.values()) {
                    JsonObject member = entry(each, userId);
                    if (member != null && member.get("join_type").getAsInt() != CREATOR && member.get("is_confirm").getAsInt() == 1) {
                        list.addAll(each.getAsJsonArray("devices"));
                    }
                }
            }
            int limit = call.integer("limit", 0);
            return limit < 1 ? list : SdkRoutes.page(list, Math.max(1, call.integer("offset", 1)), limit);
        });
    }

    /**
     * The home as ListHome gives it to a user who is not its creator: mem_status 1 once joined, 2 while
     * invited, 3 while applying; null when the user has no part in it.
     */
    static JsonObject asMember(JsonObject home, String userId) {
        JsonObject member = entry(home, userId);
        if (member == null || member.get("join_type").getAsInt() == CREATOR) {
            return null;
        }
        JsonObject listed = home.deepCopy();
        listed.addProperty("mem_status", member.get("is_confirm").getAsInt() == 1 ? 1
                : member.get("join_type").getAsInt() == INVITED ? 2 : 3);
        return listed;
    }

    /** The home's members, the creator first (added when the list is first needed). */
    private static JsonArray members(JsonObject home) {
        if (!home.has("members")) {
            JsonArray members = new JsonArray();
            members.add(newMember(PlatformServer.string(home, "creater_guid"), CREATOR, 1));
            home.add("members", members);
        }
        return home.getAsJsonArray("members");
    }

    private static JsonObject newMember(String userId, int joinType, int confirmed) {
        JsonObject member = new JsonObject();
        member.addProperty("user_guid", userId);
        member.addProperty("join_type", joinType);
        member.addProperty("is_confirm", confirmed);
        member.addProperty("mem_type", joinType == CREATOR ? 0 : 1);
        member.addProperty("remark", "");
        return member;
    }

    private static JsonObject entry(JsonObject home, String userId) {
        for (JsonElement member : members(home)) {
            if (member.getAsJsonObject().get("user_guid").getAsString().equals(userId)) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject member(JsonObject home, String userId) throws PlatformServer.Failure {
        JsonObject member = entry(home, userId);
        if (member == null) {
            throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such member");
        }
        return member;
    }

    /** Adds the user to the home, waiting for the other side to agree. */
    private static void join(JsonObject home, String userId, int joinType) throws PlatformServer.Failure {
        if (entry(home, userId) != null) {
            throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "already a member");
        }
        members(home).add(newMember(userId, joinType, 0));
    }

    /** The other side's answer (action 1 join, 0 refuse) to the user's pending invitation or application. */
    private static void answer(PlatformServer.Call call, JsonObject home, String userId, int joinType) throws PlatformServer.Failure {
        JsonObject member = entry(home, userId);
        int action = call.integer("action", -1);
        if (member == null || member.get("join_type").getAsInt() != joinType || member.get("is_confirm").getAsInt() != 0) {
            throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, joinType == INVITED ? "no such invitation" : "no such application");
        }
        if (action == 1) {
            member.addProperty("is_confirm", 1);
        } else if (action == 0) {
            members(home).remove(member);
        } else {
            throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "bad action");
        }
    }

    /** Takes the user out of the home; its creator stays. */
    private static void leave(JsonObject home, String userId) throws PlatformServer.Failure {
        JsonObject member = member(home, userId);
        if (member.get("join_type").getAsInt() == CREATOR) {
            throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "the creator stays in the home");
        }
        members(home).remove(member);
    }

    /** The account named by its user id, to be invited. */
    private static String invitee(PlatformServer.Call call, String userId) throws PlatformServer.Failure {
        for (PlatformState.Account account : call.state().accounts.values()) {
            if (account.userId.equals(userId) && account.password != null) {
                return userId;
            }
        }
        throw new PlatformServer.Failure(PlatformServer.ERR_NO_USER, "no such user");
    }

    /** The home the request names under the field. */
    private static JsonObject existing(PlatformServer.Call call, String field) throws PlatformServer.Failure {
        JsonObject home = VideoPlatformRoutes.video(call.state()).homes.get(call.str(field));
        if (home == null) {
            throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such home");
        }
        return home;
    }

    /** The home the request names, created by the account. */
    private static JsonObject owned(PlatformServer.Call call, String field) throws PlatformServer.Failure {
        String userId = VideoPlatformRoutes.v4(call).userId;
        JsonObject home = existing(call, field);
        if (!userId.equals(PlatformServer.string(home, "creater_guid"))) {
            throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such home");
        }
        return home;
    }

    /** The home, created or joined (and agreed) by the user. */
    private static JsonObject joined(PlatformServer.Call call, String userId, String guid) throws PlatformServer.Failure {
        JsonObject home = VideoPlatformRoutes.video(call.state()).homes.get(guid);
        JsonObject member = home == null ? null : entry(home, userId);
        if (member == null || member.get("is_confirm").getAsInt() != 1) {
            throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such home");
        }
        return home;
    }

    private static JsonObject find(JsonArray array, String field, String value, int code, String message) throws PlatformServer.Failure {
        for (JsonElement element : array) {
            if (String.valueOf(value).equals(PlatformServer.string(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        throw new PlatformServer.Failure(code, message);
    }
}
