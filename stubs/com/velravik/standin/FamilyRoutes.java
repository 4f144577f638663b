/*
 * Stand-in for the video platform cloud's families (see PlatformServer): the V3 family calls of
 * com.velravik.video's Session on /apiv3/user (each proves its account by session_key). An account
 * creates, renames and deletes its families; their creator invites an account (FamilyAddMember) or an
 * account asks to join a family it found by id (SearchFamily, then FamilyAddMember naming itself), and
 * the other side accepts or refuses (FamilyConfirmMember). A confirmed member holds the family too: it
 * lists it, sees the devices of the family's other people (FamilyDeviceList) and can quit it. The
 * creator lists its families' members, sets their remark and status and removes them.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class FamilyRoutes {
    static final String V3 = VideoPlatformRoutes.V3;
    /** The device fields FamilyDeviceList answers with (its response class's). */
    private static final String[] DEVICE_FIELDS = {"device_id", "like_name", "sn", "device_type", "channel_num",
            "location", "ipaddr", "owner_name", "online", "is_like", "share_type", "class_code", "sup_netset",
            "device_feature"};

    /** A family: its creator's user id, and its members' records by user id. */
    static final class Family {
        final int id;
        final String creator;
        final long createTime = System.currentTimeMillis() / 1000;
        String name;
        /** uid, remark, phone_code, is_confirm (1: confirmed), src_req (1: invited, 2: joining), status, create_time. */
        final Map<String, JsonObject> members = new LinkedHashMap<String, JsonObject>();

        Family(int id, String creator, String name) {
            this.id = id;
            this.creator = creator;
            this.name = name;
        }

        /** Whether the user created the family or is its confirmed member. */
        boolean heldBy(String userId) {
            JsonObject member = members.get(userId);
            return creator.equals(userId) || member != null && member.get("is_confirm").getAsInt() == 1;
        }
    }

    static final class Families {
        final Map<Integer, Family> byId = new LinkedHashMap<Integer, Family>();
        int nextId = 1;
    }

    private static final Map<PlatformState, Families> FAMILIES = new WeakHashMap<PlatformState, Families>();

    private FamilyRoutes() {
    }

    static synchronized Families families(PlatformState state) {
        Families families = FAMILIES.get(state);
        if (families == null) {
            families = new Families();
            FAMILIES.put(state, families);
        }
        return families;
    }

    public static void register(PlatformServer server) {
        server.on(V3, "FamilyAdd", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            Families families = families(call.state());
            Family family = new Family(families.nextId++, account.userId, call.need("name"));
            families.byId.put(family.id, family);
            return null;
        });
        server.on(V3, "FamilyEdit", call -> {
            Family family = owned(call, VideoPlatformRoutes.v3(call));
            family.name = call.need("name");
            return null;
        });
        server.on(V3, "FamilyDel", call -> {
            families(call.state()).byId.remove(owned(call, VideoPlatformRoutes.v3(call)).id);
            return null;
        });
        // the account's families: created or confirmed (0), its application waiting (1), an invitation to it waiting (2)
        server.on(V3, "FamilyList", call -> {
            String me = VideoPlatformRoutes.v3(call).userId;
            JsonArray list = new JsonArray();
            for (Family family : families(call.state()).byId.values()) {
                JsonObject member = family.members.get(me);
                if (family.creator.equals(me) || member != null) {
                    JsonObject entry = describe(call, family);
                    entry.addProperty("is_confirm", family.heldBy(me) ? 0 : member.get("src_req").getAsInt() == 2 ? 1 : 2);
                    list.add(entry);
                }
            }
            return list;
        });
        server.on(V3, "SearchFamily", call -> {
            VideoPlatformRoutes.v3(call);
            Family family = families(call.state()).byId.get(call.integer("family_id", 0));
            JsonArray list = new JsonArray();
            if (family != null) {
                list.add(describe(call, family));
            }
            return list;
        });
        server.on(V3, "QuiteFamily", call -> {
            String me = VideoPlatformRoutes.v3(call).userId;
            Family family = families(call.state()).byId.get(call.integer("family_id", 0));
            if (family == null || family.members.remove(me) == null) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such family");
            }
            return null;
        });

        // members: the creator invites anyone, anyone else asks to join for itself
        server.on(V3, "FamilyAddMember", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            Family family = families(call.state()).byId.get(call.integer("family_id", 0));
            String named = call.str("user_id") != null && !call.str("user_id").isEmpty() ? "user_id" : "user_name";
            PlatformState.Account user = person(call, call.need(named));
            boolean invites = family != null && family.creator.equals(account.userId);
            if (family == null || !invites && user != account) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such family");
            }
            if (family.creator.equals(user.userId) || family.members.containsKey(user.userId)) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "already in the family");
            }
            JsonObject member = new JsonObject();
            member.addProperty("uid", user.userId);
            member.addProperty("remark", call.str("mark"));
            member.addProperty("phone_code", call.str("phone_code"));
            member.addProperty("is_confirm", 0);
            member.addProperty("src_req", invites ? 1 : 2);
            member.addProperty("status", 1);
            member.addProperty("create_time", System.currentTimeMillis() / 1000);
            family.members.put(user.userId, member);
            return null;
        });
        // the other side answers: the invited member (naming itself or the creator), or the creator a request to join
        server.on(V3, "FamilyConfirmMember", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            Family family = families(call.state()).byId.get(call.integer("family_id", 0));
            PlatformState.Account user = person(call, call.need("user_id"));
            JsonObject member = null;
            if (family != null && family.creator.equals(account.userId)) {
                member = family.members.get(user.userId);
                member = member != null && member.get("src_req").getAsInt() == 2 ? member : null;
            } else if (family != null && (user == account || family.creator.equals(user.userId))) {
                member = family.members.get(account.userId);
                member = member != null && member.get("src_req").getAsInt() == 1 ? member : null;
            }
            if (member == null || member.get("is_confirm").getAsInt() == 1) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "nothing to confirm");
            }
            if (call.integer("action", 0) == 1) {
                member.addProperty("is_confirm", 1);
            } else {
                family.members.remove(member.get("uid").getAsString());
            }
            return null;
        });
        server.on(V3, "FamilyDelMember", call -> {
            Family family = owned(call, VideoPlatformRoutes.v3(call));
            family.members.remove(member(call, family).get("uid").getAsString());
            return null;
        });
        server.on(V3, "SetMemRemarks", call -> {
            Family family = owned(call, VideoPlatformRoutes.v3(call));
            member(call, family).addProperty("remark", call.str("remark"));
            return null;
        });
        server.on(V3, "SetMemStatus", call -> {
            Family family = owned(call, VideoPlatformRoutes.v3(call));
            member(call, family).addProperty("status", call.integer("status", 0));
            return null;
        });
        // the members of the families the account created, each with its account's name
        server.on(V3, "FamilyListMember", call -> {
            String me = VideoPlatformRoutes.v3(call).userId;
            JsonArray list = new JsonArray();
            for (Family family : families(call.state()).byId.values()) {
                if (family.creator.equals(me)) {
                    for (JsonObject member : family.members.values()) {
                        PlatformState.Account user = person(call, member.get("uid").getAsString());
                        JsonObject entry = member.deepCopy();
                        entry.addProperty("user_name", user.name);
                        entry.addProperty("like_name", likeName(call, user));
                        list.add(entry);
                    }
                }
            }
            return page(call, list);
        });
        // the devices of the other people (creator and confirmed members) of the families the account holds
        server.on(V3, "FamilyDeviceList", call -> {
            String me = VideoPlatformRoutes.v3(call).userId;
            List<String> people = new ArrayList<String>();
            for (Family family : families(call.state()).byId.values()) {
                if (family.heldBy(me)) {
                    for (String userId : family.members.keySet()) {
                        if (family.heldBy(userId) && !userId.equals(me) && !people.contains(userId)) {
                            people.add(userId);
                        }
                    }
                    if (!family.creator.equals(me) && !people.contains(family.creator)) {
                        people.add(family.creator);
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (String userId : people) {
                PlatformState.Account owner = person(call, userId);
                for (JsonObject device : call.state().devicesOf(owner)) {
                    JsonObject entry = new JsonObject();
                    for (String field : DEVICE_FIELDS) {
                        if (device.has(field)) {
                            entry.add(field, device.get(field));
                        }
                    }
                    entry.addProperty("owner_like_name", likeName(call, owner));
                    entry.addProperty("get_type", 6);
                    list.add(entry);
                }
            }
            return page(call, list);
        });
    }

    /** The family of the request's family_id, which the account created; refused otherwise. */
    private static Family owned(PlatformServer.Call call, PlatformState.Account account) throws PlatformServer.Failure {
        Family family = families(call.state()).byId.get(call.integer("family_id", 0));
        if (family == null || !family.creator.equals(account.userId)) {
            throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such family");
        }
        return family;
    }

    /** The family's member the request's user_id names (its user id or account name). */
    private static JsonObject member(PlatformServer.Call call, Family family) throws PlatformServer.Failure {
        JsonObject member = family.members.get(person(call, call.need("user_id")).userId);
        if (member == null) {
            throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such member");
        }
        return member;
    }

    /** The registered account with this user id or name. */
    private static PlatformState.Account person(PlatformServer.Call call, String id) throws PlatformServer.Failure {
        for (PlatformState.Account account : call.state().accounts.values()) {
            if (account.password != null && (account.userId.equals(id) || account.name.equals(id))) {
                return account;
            }
        }
        throw new PlatformServer.Failure(PlatformServer.ERR_NO_USER, "no such user");
    }

    private static String likeName(PlatformServer.Call call, PlatformState.Account account) {
        JsonObject profile = VideoPlatformRoutes.video(call.state()).profiles.get(account.userId);
        return profile == null ? account.name : PlatformServer.string(profile, "like_name");
    }

    /** The family as FamilyList and SearchFamily give it, with its creator. */
    private static JsonObject describe(PlatformServer.Call call, Family family) throws PlatformServer.Failure {
        PlatformState.Account creator = person(call, family.creator);
        JsonObject entry = new JsonObject();
        entry.addProperty("family_id", family.id);
        entry.addProperty("name", family.name);
        entry.addProperty("create_time", family.createTime);
        entry.addProperty("creater_uid", creator.userId);
        entry.addProperty("creater_user_name", creator.name);
        entry.addProperty("creater_like_name", likeName(call, creator));
        return entry;
    }

    /** From the request's start_index on, its 1-based page of page_size entries. */
    private static JsonArray page(PlatformServer.Call call, JsonArray list) {
        JsonArray rest = new JsonArray();
        for (int i = Math.max(0, call.integer("start_index", 0)); i < list.size(); i++) {
            rest.add(list.get(i));
        }
        return VideoPlatformRoutes.page(call, rest);
    }
}
