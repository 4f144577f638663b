/*
 * Stand-in for the video platform's message centre, app information and login by code (see
 * PlatformServer), the routes com.velravik.video's Session calls for them, on the shared state:
 * - device messages on /apiv3/user (GetPushList, GetPushListV2, GetDevMsgList, GetDevMsgAbstract, PushSetRead,
 *   SetDevMsgReadTime) and /v4/user/msg (GetPushList, GetDevicePushList, PushSetRead). A device's alarm
 *   reaches the platform as push(...) posts it, as the device would, to the account holding the device;
 * - system messages on /apiv3/user (GetSysPushList, GetSysMsgListV2, GetSysMsgAbstractV2, SysPushSetRead,
 *   SetSysMsgReadV2, DeleteSystemMsg) and /v4/user/msg (GetSysPushList, SysPushSetRead): the platform writes
 *   one to the receiver when a device is shared (UserDeviceShare calls shared(...)), unhandled until the
 *   receiver accepts or refuses the share (HandleUserDeviceShare calls handled(...));
 * - app information on /apiv3/user: AppVerCheck and AppUpdateCheck offer the newest release of the
 *   client type (LATEST) to a version code below it, GetAppManualUrl, GetCountryCodes (COUNTRIES, paged)
 *   and GetCurrentCountryCode (the caller is on this machine, 127.0.0.1, so its country is this
 *   machine's locale's, else the first listed);
 * - login by code on /apiv3/user: CommonDeviceRecord mails a code as registration does, CommonDeviceRecordCheck
 *   checks and uses it up.
 * Times are in seconds. A message id the account does not hold is refused with ERR_PARAM.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class MessageRoutes {
    static final String V3 = VideoPlatformRoutes.V3, V4 = "/v4/user/msg";
    /** System message types: a device shared (V3/V4 code; GetSysMsgListV2 calls it SHARE, 1). */
    static final int ADD_SHARE = 101, SHARE_V2 = 1;
    /** A share message's status by its number (0 unhandled, 1 accepted, 2 refused), as GetSysMsgAbstractV2 names it. */
    static final String[] STATUS_V2 = {"UNHANDLE", "AGREE", "REFUSED"};
    /** The newest release per client type (1 PC, 2 phone, 3 pad, 4 TV, 5 others): name, code, date, notes. */
    static final String[][] LATEST = {
            {"1", "2.4.0", "24", "2026-10-12", "Recordings play faster"},
            {"2", "1.3.0", "3", "2026-11-20", "Doorbell messages; sign-in by code"},
            {"3", "1.2.0", "2", "2026-09-03", "Larger live view"},
            {"4", "1.0", "1", "2026-05-14", "First release"},
            {"5", "1.0", "1", "2026-05-14", "First release"}};
    /** Country, calling code and name of the countries offered. */
    static final String[] COUNTRIES = {"US:1:United States", "AR:54:Argentina", "AT:43:Austria", "AU:61:Australia",
            "BE:32:Belgium", "BR:55:Brazil", "CA:1:Canada", "CH:41:Switzerland", "CN:86:China", "DE:49:Germany",
            "DK:45:Denmark", "ES:34:Spain", "FI:358:Finland", "FR:33:France", "GB:44:United Kingdom", "IE:353:Ireland",
            "IN:91:India", "IT:39:Italy", "JP:81:Japan", "KR:82:South Korea", "MX:52:Mexico", "NL:31:Netherlands",
            "NO:47:Norway", "NZ:64:New Zealand", "PL:48:Poland", "PT:351:Portugal", "SE:46:Sweden", "SG:65:Singapore",
            "TR:90:Turkey", "ZA:27:South Africa"};

    /** The messages, per server state; each names its account ("to", a user name). */
    static final class Messages {
        final List<JsonObject> device = new ArrayList<JsonObject>();
        final List<JsonObject> system = new ArrayList<JsonObject>();
        /** Read times by "user name/device id". */
        final Map<String, Long> readTimes = new LinkedHashMap<String, Long>();
        /** How many system messages each user name has deleted. */
        final Map<String, Integer> deleted = new LinkedHashMap<String, Integer>();
        int nextId = 1;
    }

    private static final Map<PlatformState, Messages> MESSAGES = new WeakHashMap<PlatformState, Messages>();

    private MessageRoutes() {
    }

    static synchronized Messages messages(PlatformState state) {
        Messages messages = MESSAGES.get(state);
        if (messages == null) {
            messages = new Messages();
            MESSAGES.put(state, messages);
        }
        return messages;
    }

    /** A device's alarm, pushed as the device would: a message to the account holding it. Returns its id. */
    public static int push(PlatformServer server, String deviceId, int msgType, String title, String body) {
        synchronized (server.state) {
            JsonObject device = server.state.devices.get(deviceId);
            if (device == null) {
                throw new IllegalArgumentException("no such device: " + deviceId);
            }
            Messages messages = messages(server.state);
            long now = System.currentTimeMillis() / 1000;
            JsonObject message = new JsonObject();
            message.add("to", device.get("owner_name"));
            message.addProperty("msg_id", messages.nextId++);
            message.addProperty("push_id", "push-" + message.get("msg_id"));
            message.addProperty("device_id", deviceId);
            message.addProperty("alarm_raw_deviceid", deviceId);
            message.addProperty("alarm_rawdevice", deviceId);
            message.addProperty("msg_type", msgType);
            message.addProperty("msg_title", title);
            message.addProperty("msg_body", body);
            message.addProperty("create_time", now);
            message.addProperty("alarm_time", now);
            message.addProperty("is_read", 0);
            messages.device.add(message);
            return message.get("msg_id").getAsInt();
        }
    }

    /** The system message the platform writes to the user a device is shared with. */
    static void shared(PlatformState state, JsonObject device, String receiver) {
        Messages messages = messages(state);
        JsonObject share = new JsonObject();
        share.addProperty("msg_type", ADD_SHARE);
        share.add("device_id", device.get("device_id"));
        share.add("user_name", device.get("owner_name"));
        share.add("like_name", device.get("like_name"));
        share.add("sender_name", device.get("owner_name"));
        share.add("sender_id", device.get("owner_id"));
        share.addProperty("receiver_name", receiver);
        share.addProperty("action", 1);
        share.add("device_name", device.get("like_name"));
        JsonObject message = new JsonObject();
        message.addProperty("to", receiver);
        message.addProperty("id", messages.nextId++);
        message.add("device_id", device.get("device_id"));
        message.addProperty("create_time", System.currentTimeMillis() / 1000);
        message.addProperty("is_read", 0);
        message.addProperty("status", 0);
        message.add("share", share);
        messages.system.add(message);
    }

    /** The receiver's unhandled share messages of the device take its answer (1 accepted, 2 refused). */
    static void handled(PlatformState state, String deviceId, String receiver, int action) {
        for (JsonObject message : messages(state).system) {
            if (receiver.equals(PlatformServer.string(message, "to")) && deviceId.equals(PlatformServer.string(message, "device_id"))
                    && message.get("status").getAsInt() == 0) {
                message.addProperty("status", action);
            }
        }
    }

    public static void register(PlatformServer server) {
        registerDeviceMessages(server);
        registerSystemMessages(server);
        registerAppInfo(server);
    }

    private static void registerDeviceMessages(PlatformServer server) {
        server.on(V3, "GetPushList", call -> {
            JsonArray list = wire(device(call, VideoPlatformRoutes.v3(call), 0, 0, 0));
            call.top("count", new JsonPrimitive(list.size()));
            int page = call.integer("page", 0), size = call.integer("page_size", 0);
            return page < 1 || size < 1 ? list : SdkRoutes.page(list, page, size);
        });
        PlatformServer.Route byTime = call -> wire(limit(device(call, VideoPlatformRoutes.account(call), time(call, "start_time"),
                time(call, "end_time"), call.integer("msg_type", 0)), call.integer("total_num", 0)));
        server.on(V3, "GetPushListV2", byTime);
        server.on(V3, "GetDevMsgList", byTime);
        server.on(V4, "GetPushList", byTime);
        server.on(V3, "GetDevMsgAbstract", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonArray list = new JsonArray();
            for (JsonElement id : VideoPlatformRoutes.array(call.body(), "device_ids")) {
                call.state().deviceOf(account, id.getAsString());
                List<JsonObject> messages = byDevice(call, account, id.getAsString(), call.integer("msg_type", 0));
                if (!messages.isEmpty()) {
                    JsonObject entry = new JsonObject();
                    entry.add("device_id", id);
                    entry.addProperty("unread_count", unread(messages));
                    Long readTime = messages(call.state()).readTimes.get(account.name + "/" + id.getAsString());
                    entry.addProperty("read_time", readTime == null ? 0 : readTime);
                    entry.add("last_msg", wire(messages.get(0)));
                    list.add(entry);
                }
            }
            return list;
        });
        server.on(V4, "GetDevicePushList", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v4(call);
            JsonArray list = new JsonArray();
            for (JsonElement id : VideoPlatformRoutes.array(call.body(), "device_ids")) {
                call.state().deviceOf(account, id.getAsString());
                List<JsonObject> messages = byDevice(call, account, id.getAsString(), 0);
                if (!messages.isEmpty()) {
                    JsonObject entry = new JsonObject();
                    for (String field : new String[]{"device_id", "msg_type", "create_time", "is_read"}) {
                        entry.add(field, messages.get(0).get(field));
                    }
                    list.add(entry);
                }
            }
            return list;
        });
        PlatformServer.Route read = call -> {
            held(call, messages(call.state()).device, "msg_id", VideoPlatformRoutes.account(call)).addProperty("is_read", 1);
            return null;
        };
        server.on(V3, "PushSetRead", read);
        server.on(V4, "PushSetRead", read);
        // the device's messages up to the read time are read
        server.on(V3, "SetDevMsgReadTime", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            String deviceId = call.need("device_id");
            call.state().deviceOf(account, deviceId);
            long readTime = time(call, "read_time");
            messages(call.state()).readTimes.put(account.name + "/" + deviceId, readTime);
            for (JsonObject message : byDevice(call, account, deviceId, call.integer("msg_type", 0))) {
                if (message.get("create_time").getAsLong() <= readTime) {
                    message.addProperty("is_read", 1);
                }
            }
            return null;
        });
    }

    private static void registerSystemMessages(PlatformServer server) {
        server.on(V3, "GetSysPushList", call -> {
            String deviceId = call.str("device_id");
            JsonArray list = new JsonArray();
            for (JsonObject message : system(call, VideoPlatformRoutes.v3(call))) {
                if (deviceId == null || deviceId.isEmpty() || deviceId.equals(PlatformServer.string(message, "device_id"))) {
                    list.add(systemEntry(message));
                }
            }
            call.top("count", new JsonPrimitive(list.size()));
            return SdkRoutes.page(list, call.integer("page", 1), call.integer("page_size", Integer.MAX_VALUE));
        });
        server.on(V4, "GetSysPushList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject message : system(call, VideoPlatformRoutes.v4(call))) {
                list.add(systemEntry(message));
            }
            return SdkRoutes.page(list, call.integer("offset", 1), call.integer("limit", Integer.MAX_VALUE));
        });
        // V2: msg_id a string, msg_body the share as JSON text, msg_type SHARE (1) and the status's number
        server.on(V3, "GetSysMsgListV2", call -> {
            long end = time(call, "end_time");
            List<JsonObject> messages = new ArrayList<JsonObject>();
            for (JsonObject message : system(call, VideoPlatformRoutes.v3(call))) {
                if (end <= 0 || message.get("create_time").getAsLong() <= end) {
                    messages.add(message);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject message : limit(messages, call.integer("total_num", 0))) {
                list.add(v2(message, new JsonPrimitive(SHARE_V2), message.get("status")));
            }
            return list;
        });
        // the unread count and newest message (type and status by name) of the page offset/limit (1 the first)
        // of the newest-first list
        server.on(V3, "GetSysMsgAbstractV2", call -> {
            List<JsonObject> all = system(call, VideoPlatformRoutes.v3(call));
            int size = Math.max(1, call.integer("limit", 1));
            int from = Math.max(0, call.integer("offset", 1) - 1) * size;
            List<JsonObject> page = all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
            JsonObject body = new JsonObject();
            body.addProperty("unread_count", unread(page));
            if (!page.isEmpty()) {
                int status = page.get(0).get("status").getAsInt();
                body.add("last_msg", v2(page.get(0), new JsonPrimitive("SHARE"), new JsonPrimitive(STATUS_V2[status])));
            }
            return body;
        });
        PlatformServer.Route read = call -> {
            held(call, messages(call.state()).system, "id", VideoPlatformRoutes.account(call)).addProperty("is_read", 1);
            return null;
        };
        server.on(V3, "SysPushSetRead", read);
        server.on(V4, "SysPushSetRead", read);
        server.on(V3, "SetSysMsgReadV2", read);
        // one message, or several ids joined by commas, or all of them (clear_all 1); total counts every delete
        server.on(V3, "DeleteSystemMsg", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            Messages messages = messages(call.state());
            List<JsonObject> gone = new ArrayList<JsonObject>();
            if (call.integer("clear_all", 0) == 1) {
                gone.addAll(system(call, account));
            } else {
                for (String id : call.need("msg_id").split(",")) {
                    gone.add(held(messages.system, id.trim(), "id", account));
                }
            }
            messages.system.removeAll(gone);
            Integer before = messages.deleted.get(account.name);
            messages.deleted.put(account.name, (before == null ? 0 : before) + gone.size());
            JsonObject body = new JsonObject();
            body.addProperty("total", messages.deleted.get(account.name));
            return body;
        });
    }

    private static void registerAppInfo(PlatformServer server) {
        server.on(V3, "AppVerCheck", call -> {
            String[] release = newer(call.integer("client_type", 0), call.integer("client_verid", 0));
            JsonArray list = new JsonArray();
            if (release != null) {
                list.add(release(server, release));
            }
            return list;
        });
        // the body is read as text: the newer release, or {} when the version is the newest
        server.on(V3, "AppUpdateCheck", call -> {
            String[] release = newer(call.integer("client_type", 0), call.integer("version_code", 0));
            return release == null ? new JsonObject() : release(server, release);
        });
        server.on(V3, "GetAppManualUrl", call -> {
            JsonObject manual = new JsonObject();
            manual.addProperty("url", server.url() + "/manual/" + call.str("core_code") + "/" + call.integer("app_type", 0)
                    + "/" + call.need("app_version") + "?lang=" + call.str("app_lang"));
            JsonArray list = new JsonArray();
            list.add(manual);
            return list;
        });
        server.on(V3, "GetCountryCodes", call -> {
            String current = currentCountry()[0];
            JsonArray list = new JsonArray();
            for (String country : COUNTRIES) {
                JsonObject entry = country(country.split(":"));
                entry.addProperty("is_check", country.startsWith(current + ":") ? 1 : 0);
                list.add(entry);
            }
            int page = call.integer("page", 0), size = call.integer("page_size", 0);
            return page < 1 || size < 1 ? list : SdkRoutes.page(list, page, size);
        });
        server.on(V3, "GetCurrentCountryCode", call -> {
            JsonArray list = new JsonArray();
            list.add(country(currentCountry()));
            return list;
        });
        server.on(V3, "CommonDeviceRecord", call -> {
            call.state().sendCode(call.state().account(call.need("user_name")), "login");
            return null;
        });
        server.on(V3, "CommonDeviceRecordCheck", call -> {
            call.state().useCode(call.state().account(call.need("user_name")), "login", call.str("check_code"));
            return null;
        });
    }

    private static long time(PlatformServer.Call call, String name) {
        return call.body().has(name) ? call.body().get(name).getAsLong() : 0;
    }

    /** The account's device messages, newest first: of one device (all for none), in a time range (none for 0, 0), of a type (all for 0). */
    private static List<JsonObject> device(PlatformServer.Call call, PlatformState.Account account, long start, long end, int type) {
        String deviceId = call.str("device_id");
        boolean all = deviceId == null || deviceId.isEmpty() || deviceId.equals("null");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject message : byDevice(call, account, all ? null : deviceId, type)) {
            long time = message.get("create_time").getAsLong();
            if (Math.max(start, end) == 0 || (time >= Math.min(start, end) && time <= Math.max(start, end))) {
                list.add(message);
            }
        }
        return list;
    }

    private static List<JsonObject> byDevice(PlatformServer.Call call, PlatformState.Account account, String deviceId, int type) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject message : messages(call.state()).device) {
            if (account.name.equals(PlatformServer.string(message, "to"))
                    && (deviceId == null || deviceId.equals(PlatformServer.string(message, "device_id")))
                    && (type == 0 || type == message.get("msg_type").getAsInt())) {
                list.add(message);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** The account's system messages, newest first. */
    private static List<JsonObject> system(PlatformServer.Call call, PlatformState.Account account) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject message : messages(call.state()).system) {
            if (account.name.equals(PlatformServer.string(message, "to"))) {
                list.add(message);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** The account's message with the request's msg_id; refused when it holds none. */
    private static JsonObject held(PlatformServer.Call call, List<JsonObject> messages, String field, PlatformState.Account account)
            throws PlatformServer.Failure {
        return held(messages, call.need("msg_id"), field, account);
    }

    private static JsonObject held(List<JsonObject> messages, String id, String field, PlatformState.Account account)
            throws PlatformServer.Failure {
        for (JsonObject message : messages) {
            if (id.equals(PlatformServer.string(message, field)) && account.name.equals(PlatformServer.string(message, "to"))) {
                return message;
            }
        }
        throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such message");
    }

    private static int unread(List<JsonObject> messages) {
        int unread = 0;
        for (JsonObject message : messages) {
            unread += message.get("is_read").getAsInt() == 0 ? 1 : 0;
        }
        return unread;
    }

    private static List<JsonObject> limit(List<JsonObject> list, int total) {
        return total > 0 && total < list.size() ? list.subList(0, total) : list;
    }

    /** A message as the SDK reads it, without the stand-in's own "to". */
    private static JsonObject wire(JsonObject message) {
        JsonObject entry = message.deepCopy();
        entry.remove("to");
        return entry;
    }

    private static JsonArray wire(List<JsonObject> messages) {
        JsonArray list = new JsonArray();
        for (JsonObject message : messages) {
            list.add(wire(message));
        }
        return list;
    }

    /** A system message as GetSysPushList gives it, the share as JSON text in msg_body. */
    private static JsonObject systemEntry(JsonObject message) {
        JsonObject entry = new JsonObject();
        for (String field : new String[]{"id", "device_id", "create_time", "is_read"}) {
            entry.add(field, message.get(field));
        }
        entry.addProperty("msg_type", ADD_SHARE);
        entry.addProperty("msg_body", message.get("share").toString());
        return entry;
    }

    private static JsonObject v2(JsonObject message, JsonElement type, JsonElement status) {
        JsonObject entry = new JsonObject();
        entry.addProperty("msg_id", message.get("id").getAsString());
        entry.add("msg_type", type);
        entry.add("status", status);
        entry.add("create_time", message.get("create_time"));
        entry.add("is_read", message.get("is_read"));
        entry.addProperty("msg_body", message.get("share").toString());
        return entry;
    }

    /** The newest release of the client type when the version code is below it, else null. */
    private static String[] newer(int clientType, int versionCode) {
        for (String[] release : LATEST) {
            if (Integer.parseInt(release[0]) == clientType && versionCode < Integer.parseInt(release[2])) {
                return release;
            }
        }
        return null;
    }

    private static JsonObject release(PlatformServer server, String[] release) {
        JsonObject entry = new JsonObject();
        entry.addProperty("soft_ver", release[1]);
        entry.addProperty("version_code", Integer.parseInt(release[2]));
        entry.addProperty("downurl", server.url() + "/app/" + release[0] + "/" + release[1] + ".apk");
        entry.addProperty("file_md5", PlatformState.md5(release[0] + "/" + release[1]));
        entry.addProperty("update_log", release[4]);
        entry.addProperty("update_time", release[3]);
        return entry;
    }

    /** The caller's country: it calls from this machine, so this machine's locale's; the first listed otherwise. */
    private static String[] currentCountry() {
        for (String country : COUNTRIES) {
            if (country.startsWith(Locale.getDefault().getCountry() + ":")) {
                return country.split(":");
            }
        }
        return COUNTRIES[0].split(":");
    }

    private static JsonObject country(String[] country) {
        JsonObject entry = new JsonObject();
        entry.addProperty("country_code", country[0]);
        entry.addProperty("phone_code", country[1]);
        entry.addProperty("phone_code_lan", country[2]);
        return entry;
    }
}
