/*
 * Stand-in for the video platform cloud (see PlatformServer): the routes com.velravik.video's Session
 * calls, on the shared state. V3 accounts, devices and shares on /apiv3/user (a V3
 * call proves its account by session_key); V4 registration, devices, homes and IoT
 * commands on /v4/... (signed with Auth, Dana-Time and Signature); cloud recordings, the security setting; cloud-service plans and orders on
 * /apiv3/video_cloud_service (an order stays unpaid); the feedback service on /dana; the user look-up
 * of the third-party auth API on /auth1/user_info_list; the log upload on /api/log.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class VideoPlatformRoutes {
    /** The video SDK's session error: the account's session is not (or no longer) valid. */
    public static final int ERR_SESSION = 1001;
    static final String V3 = "/apiv3/user";
    static final String PAY = "/apiv3/video_cloud_service";
    /** The cloud-service plans (service_id is the index + 1) and their prices per unit of time. */
    static final String[] PLANS = {"7-day recording", "30-day recording"};
    static final double[] PRICES = {2.99, 6.99};
    static final String[] V4 = {"/v4/user/device", "/v4/user/home", "/v4/user/reg", "/v4/user/msg", "/v4/iot_user_device"};

    /** What only the video platform keeps, per server state. */
    static final class VideoState {
        final Map<String, JsonObject> profiles = new LinkedHashMap<String, JsonObject>();
        final Map<String, JsonObject> homes = new LinkedHashMap<String, JsonObject>();
        final Map<String, JsonObject> security = new LinkedHashMap<String, JsonObject>();
        final Map<String, JsonArray> iotValues = new LinkedHashMap<String, JsonArray>();
        final List<JsonObject> orders = new ArrayList<JsonObject>();
        /** The cloud-service orders of devices (state 1: unpaid, as PaymentState reads it). */
        final List<JsonObject> deviceOrders = new ArrayList<JsonObject>();
        final List<JsonObject> issues = new ArrayList<JsonObject>();
        /** The log reports received (PutLogs bodies), oldest first. */
        final List<JsonObject> logs = new ArrayList<JsonObject>();
        int nextId = 1;
    }

    private static final Map<PlatformState, VideoState> VIDEO = new WeakHashMap<PlatformState, VideoState>();

    private VideoPlatformRoutes() {
    }

    static synchronized VideoState video(PlatformState state) {
        VideoState video = VIDEO.get(state);
        if (video == null) {
            video = new VideoState();
            VIDEO.put(state, video);
        }
        return video;
    }

    /** The log reports the server received. */
    public static List<JsonObject> logs(PlatformServer server) {
        return video(server.state).logs;
    }

    public static void register(final PlatformServer server) {
        registerAccounts(server);
        registerDevices(server);
        registerHomes(server);
        registerServices(server);
    }

    private static void registerAccounts(PlatformServer server) {
        // registration: the code is mailed, then UserReg (V3) or UserRegCheckV2 (V4) sets the password
        PlatformServer.Route sendCode = call -> {
            call.state().sendCode(call.state().register(call.need("user_name")), "register");
            return null;
        };
        server.on(V3, "UserRegV2", sendCode);
        server.on(V4[2], "UserReg", sendCode);
        PlatformServer.Route confirm = call -> {
            PlatformState.Account account = call.state().register(call.need("user_name"));
            call.state().useCode(account, "register", call.str(call.str("core_code") != null ? "core_code" : "verification_code"));
            account.password = call.need("user_pass");
            return null;
        };
        server.on(V3, "UserReg", confirm);
        server.on(V4[2], "UserRegCheckV2", confirm);
        PlatformServer.Route verify = call -> {
            PlatformState.Account account = call.state().accounts.get(call.need("user_name"));
            String code = call.str("verification_code");
            if (account == null || code == null || !(code.equals(account.codes.get("register"))
                    || code.equals(account.codes.get("reset")))) {
                throw new PlatformServer.Failure(PlatformServer.ERR_CODE, "wrong verification code");
            }
            return null;
        };
        server.on(V3, "VerifyUserName", verify);
        server.on(V4[2], "VerifyUserName", verify);
        PlatformServer.Route free = call -> {
            PlatformState.Account account = call.state().accounts.get(call.need("user_name"));
            if (account != null && account.password != null) {
                throw new PlatformServer.Failure(PlatformServer.ERR_USER_EXISTS, "user exists");
            }
            return null;
        };
        server.on(V3, "UserRegCheck", free);
        server.on(V3, "UserRegCheckV2", free);

        // sign-in: UserAuth proves the password through the session key
        server.on(V3, "UserAuth", call -> {
            String[] key = String.valueOf(call.str("session_key")).split(" ");
            PlatformState.Account account = call.state().account(key[0]);
            if (key.length < 2 || !key[1].equals(hash(call, account))) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PASSWORD, "wrong password");
            }
            if (account.token == null) {
                account.token = PlatformState.newToken();
            }
            JsonObject body = new JsonObject();
            body.addProperty("user_id", account.userId);
            return body;
        });
        server.on(V3, "UserHb", call -> {
            v3(call);
            return null;
        });
        server.on(V3, "UserLogout", call -> {
            v3(call).token = null;
            return null;
        });
        server.on(V3, "UserEdit", call -> {
            v3(call).password = call.need("user_pass");
            return null;
        });
        server.on(V3, "UserForgetPwd", call -> {
            call.state().sendCode(call.state().account(call.need("user_name")), "reset");
            return null;
        });
        server.on(V3, "UserForgetPwdCheck", call -> {
            PlatformState.Account account = call.state().account(call.need("user_name"));
            call.state().useCode(account, "reset", call.str("check_code"));
            account.password = call.need("new_pass");
            return null;
        });
        server.on(V3, "UserSetLikeName", call -> profile(call, "like_name"));
        server.on(V3, "UserSetPhoto", call -> profile(call, "photo_url"));
        server.on(V3, "UserSetSign", call -> profile(call, "sign_text"));
        server.on(V3, "UserInfo", call -> {
            v3(call);
            return userInfo(call, call.state().account(call.need("user_name")));
        });
        server.on(V3, "UserInfos", call -> {
            v3(call);
            JsonArray list = new JsonArray();
            for (JsonElement name : array(call.body(), "user_names")) {
                PlatformState.Account account = call.state().accounts.get(name.getAsString());
                if (account != null && account.password != null) {
                    list.add(userInfo(call, account));
                }
            }
            return list;
        });
        server.on("/auth1/user_info_list", "UserInfoList", call -> {
            call.state().byToken(call.header("AccessToken"));
            JsonArray byName = new JsonArray();
            JsonArray byId = new JsonArray();
            for (PlatformState.Account account : call.state().accounts.values()) {
                if (account.password == null) {
                    continue;
                }
                JsonObject info = new JsonObject();
                info.addProperty("client_uid", account.userId);
                info.addProperty("nick_name", profile(call.state(), account).get("like_name").getAsString());
                info.addProperty(account.name.contains("@") ? "user_email" : "user_phone", account.name);
                if (contains(array(call.body(), "d_usernames"), account.name)) {
                    JsonObject named = info.deepCopy();
                    named.addProperty("d_username", account.name);
                    byName.add(named);
                }
                if (contains(array(call.body(), "velravik_uids"), account.userId)) {
                    JsonObject identified = info.deepCopy();
                    identified.addProperty("velravik_uid", account.userId);
                    byId.add(identified);
                }
            }
            JsonObject body = new JsonObject();
            body.add("d_unamelist", byName);
            body.add("velravik_uidlist", byId);
            return body;
        });
    }

    private static void registerDevices(PlatformServer server) {
        server.on(V3, "UserDeviceList", call -> {
            PlatformState.Account account = v3(call);
            int getType = call.integer("get_type", 1);
            JsonArray list = new JsonArray();
            for (JsonObject device : call.state().devices.values()) {
                boolean mine = account.userId.equals(PlatformServer.string(device, "owner_id"));
                boolean shared = contains(array(device, "share_users"), account.name);
                if ((getType == 1 && mine) || (getType == 2 && shared)) {
                    JsonObject entry = device.deepCopy();
                    entry.addProperty("get_type", getType);
                    list.add(entry);
                }
            }
            return page(call, list);
        });
        PlatformServer.Route detail = call -> call.state().deviceOf(account(call), call.need("device_id"));
        server.on(V3, "UserDeviceDetailInfo", detail);
        server.on(V4[0], "UserDeviceDetailInfo", detail);
        PlatformServer.Route edit = call -> {
            call.state().deviceOf(account(call), call.need("device_id")).addProperty("like_name", call.str("like_name"));
            return null;
        };
        server.on(V3, "UserDeviceEdit", edit);
        server.on(V4[0], "UserDeviceEdit", edit);
        PlatformServer.Route like = call -> {
            call.state().deviceOf(account(call), call.need("device_id")).addProperty("is_like", call.integer("active", 0));
            return null;
        };
        server.on(V3, "UserSetLike", like);
        server.on(V4[0], "UserSetLike", like);
        PlatformServer.Route liked = call -> {
            JsonArray list = new JsonArray();
            for (JsonObject device : call.state().devicesOf(account(call))) {
                if (device.has("is_like") && device.get("is_like").getAsInt() == 1) {
                    list.add(device);
                }
            }
            return list;
        };
        server.on(V3, "UserGetLike", liked);
        server.on(V4[0], "UserGetLike", liked);
        server.on(V3, "UserDeviceShare", call -> {
            JsonObject device = call.state().deviceOf(v3(call), call.need("device_id"));
            JsonArray users = array(device, "share_users");
            String name = call.str("share_name");
            if (name != null && !name.isEmpty() && !contains(users, name)) {
                users.add(name);
                MessageRoutes.shared(call.state(), device, name);
            }
            device.add("share_users", users);
            return null;
        });
        server.on(V3, "UserDeviceShareDel", call -> {
            call.state().deviceOf(v3(call), call.need("share_id")).add("share_users", new JsonArray());
            return null;
        });
        server.on(V3, "UserDevicesShareList", call -> {
            PlatformState.Account account = v3(call);
            JsonArray list = new JsonArray();
            for (JsonElement id : array(call.body(), "device_ids")) {
                JsonObject entry = new JsonObject();
                entry.addProperty("device_id", id.getAsString());
                entry.add("share_users", array(call.state().deviceOf(account, id.getAsString()), "share_users"));
                list.add(entry);
            }
            return list;
        });

        // cloud recordings of a device's channel (the shared state's records)
        server.on(V3, "UserRecordList", call -> {
            String deviceId = call.need("device_id");
            call.state().deviceOf(v3(call), deviceId);
            long day = call.body().has("data_time") ? call.body().get("data_time").getAsLong() : 0;
            int channel = call.integer("chan_no", 0);
            JsonArray list = new JsonArray();
            for (JsonObject record : SdkRoutes.records(call, deviceId)) {
                long start = record.get("start_time").getAsLong();
                if (record.get("chan_no").getAsInt() == channel && (day <= 0 || (start >= day && start < day + 24 * 3600))) {
                    list.add(record);
                }
            }
            return page(call, list);
        });
        server.on(V3, "UserDeviceGetRecordInfo", call -> {
            PlatformState.Account account = v3(call);
            String deviceId = call.need("device_id");
            call.state().deviceOf(account, deviceId);
            long time = call.body().has("cur_time") ? call.body().get("cur_time").getAsLong() : 0;
            JsonArray list = new JsonArray();
            for (JsonObject record : SdkRoutes.records(call, deviceId)) {
                long start = record.get("start_time").getAsLong();
                if (start + record.get("time_len").getAsLong() > time) {
                    JsonObject info = record.deepCopy();
                    info.addProperty("pos_offset", Math.max(0, time - start));
                    info.addProperty("url", "127.0.0.1:" + server.port());
                    info.addProperty("bucket", SdkRoutes.BUCKET);
                    info.addProperty("secret_id", "key-" + account.userId);
                    info.addProperty("secret_key", PlatformState.md5(account.userId + account.token));
                    list.add(info);
                }
            }
            return list;
        });

        // the account's security setting (its unlock method); never set, it reads 0 (none)
        server.on(V3, "SecurityGet", call -> {
            JsonObject security = video(call.state()).security.get(v3(call).userId);
            if (security == null) {
                security = new JsonObject();
                security.addProperty("security_type", 0);
                security.addProperty("security_body", "");
            }
            JsonArray list = new JsonArray();
            list.add(security);
            return list;
        });
        server.on(V3, "SecuritySet", call -> {
            JsonObject security = new JsonObject();
            security.addProperty("security_type", call.integer("security_type", 0));
            security.addProperty("security_body", call.str("security_body"));
            video(call.state()).security.put(v3(call).userId, security);
            return null;
        });

        // binding a device to the account
        server.on(V3, "UserDeviceAdd", call -> SdkRoutes.addDevice(call, v3(call)));
        server.on(V4[0], "UserDeviceAdd", call -> SdkRoutes.addDevice(call, v4(call)));
        server.on(V4[0], "UserDeviceDel", call -> {
            String deviceId = call.need("device_id");
            call.state().deviceOf(v4(call), deviceId);
            call.state().devices.remove(deviceId);
            return null;
        });
        server.on(V4[0], "MyDeviceList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject device : call.state().devicesOf(v4(call))) {
                JsonObject entry = device.deepCopy();
                entry.addProperty("get_type", 1);
                list.add(entry);
            }
            return list;
        });
        PlatformServer.Route byIds = call -> {
            PlatformState.Account account = account(call);
            JsonArray list = new JsonArray();
            for (JsonElement id : array(call.body(), "device_ids")) {
                list.add(call.state().deviceOf(account, id.getAsString()));
            }
            return list;
        };
        for (String cmd : new String[]{"DeviceInfo", "GetDeviceFeature", "GetDeviceCmd", "GetDeviceConfig"}) {
            server.on(V4[0], cmd, byIds);
        }
        server.on(V3, "DeviceInfo", byIds);
        server.on(V3, "GetDeviceFeature", byIds);
        server.on(V4[0], "GetPrivateDeviceConfig", call -> {
            PlatformState.Account account = v4(call);
            JsonArray list = new JsonArray();
            for (JsonElement id : array(call.body(), "device_ids")) {
                JsonObject device = call.state().deviceOf(account, id.getAsString());
                JsonObject entry = new JsonObject();
                entry.addProperty("device_id", id.getAsString());
                entry.add("device_config", device.get("private_config"));
                list.add(entry);
            }
            return list;
        });
        server.on(V4[0], "SetDeviceConfig", call -> {
            call.state().deviceOf(v4(call), call.need("device_id")).addProperty("device_config", call.str("device_config"));
            return null;
        });
        server.on(V4[0], "SetPrivateDeviceConfig", call -> {
            call.state().deviceOf(v4(call), call.need("device_id")).addProperty("private_config", call.str("device_config"));
            return null;
        });
        PlatformServer.Route added = call -> {
            PlatformState.Account account = account(call);
            JsonArray list = new JsonArray();
            for (JsonElement id : array(call.body(), "device_ids")) {
                JsonObject device = call.state().devices.get(id.getAsString());
                JsonObject entry = new JsonObject();
                entry.addProperty("device_id", id.getAsString());
                entry.addProperty("is_added", device == null ? 0 : account.userId.equals(PlatformServer.string(device, "owner_id")) ? 1 : 2);
                entry.addProperty("is_exist", device == null ? 0 : 1);
                if (device != null) {
                    entry.add("owner_name", device.get("owner_name"));
                    entry.add("online", device.get("online"));
                }
                list.add(entry);
            }
            return list;
        };
        server.on(V4[0], "DeviceCheckIsAdded", added);
        server.on(V3, "DeviceCheckIsAdded", added);

        // IoT commands: a command with arguments sets the device's values, one without reads them; the
        // delete command deletes the hub's sub-devices it names, reported or commanded, and sets no value
        server.on(V4[4], "IotRunCmd", call -> {
            call.state().deviceOf(v4(call), call.need("device_id"));
            String key = call.str("device_id") + "/" + call.str("sub_dev_id") + "/" + call.str("cmd_id");
            Map<String, JsonArray> values = video(call.state()).iotValues;
            JsonObject body = call.body();
            boolean sets = false;
            for (String arg : new String[]{"arg_int32", "arg_double", "arg_string", "arg_byte"}) {
                sets |= array(body, arg).size() > 0;
            }
            if (SmartHomeRoutes.DELETE_SUB_DEVICE.equals(call.str("cmd_id"))) {
                Map<String, JsonObject> reported = SmartHomeRoutes.smart(call.state()).subDevices.get(call.str("device_id"));
                for (JsonElement id : array(body, "arg_string")) {
                    if (reported != null) {
                        reported.remove(id.getAsString());
                    }
                    values.keySet().removeIf(commanded -> commanded.startsWith(call.str("device_id") + "/" + id.getAsString() + "/"));
                }
            } else if (sets) {
                JsonArray stored = new JsonArray();
                stored.add(body.deepCopy());
                values.put(key, stored);
            }
            JsonObject result = values.containsKey(key) ? values.get(key).get(0).getAsJsonObject().deepCopy() : new JsonObject();
            result.addProperty("cmd_result", 0);
            JsonArray list = new JsonArray();
            list.add(result);
            return list;
        });
        // the data a device reports: the values IoT commands set for it under that command, itself or through its hub
        server.on(V4[0], "GetDeviceReportData", call -> {
            String deviceId = call.need("device_id");
            String hubId = SmartHomeRoutes.hubOf(call.state(), v4(call), deviceId);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> value : video(call.state()).iotValues.entrySet()) {
                if (value.getKey().equals(hubId + "/" + deviceId + "/" + call.str("report_key"))) {
                    JsonObject data = new JsonObject();
                    for (String type : new String[]{"int32", "double", "string", "byte"}) {
                        data.add("data_" + type, array(value.getValue().get(0).getAsJsonObject(), "arg_" + type));
                    }
                    JsonObject report = new JsonObject();
                    report.add("device_data", new JsonArray());
                    report.getAsJsonArray("device_data").add(data);
                    list.add(report);
                }
            }
            return list;
        });
    }

    private static void registerHomes(PlatformServer server) {
        server.on(V4[1], "CreateHome", call -> {
            PlatformState.Account account = v4(call);
            VideoState video = video(call.state());
            JsonObject home = new JsonObject();
            String guid = "home-" + video.nextId++;
            home.addProperty("home_guid", guid);
            home.addProperty("home_id", guid);
            home.addProperty("home_name", call.need("home_name"));
            home.addProperty("home_location", call.str("home_location"));
            home.addProperty("creater_guid", account.userId);
            home.addProperty("create_time", System.currentTimeMillis() / 1000);
            home.add("areas", new JsonArray());
            home.add("devices", new JsonArray());
            video.homes.put(guid, home);
            return home;
        });
        server.on(V4[1], "ListHome", call -> {
            PlatformState.Account account = v4(call);
            JsonArray list = new JsonArray();
            for (JsonObject home : video(call.state()).homes.values()) {
                if (account.userId.equals(PlatformServer.string(home, "creater_guid"))) {
                    list.add(home);
                } else if (HomeMemberRoutes.asMember(home, account.userId) != null) {
                    list.add(HomeMemberRoutes.asMember(home, account.userId));
                }
            }
            return list;
        });
        server.on(V4[1], "RemoveHome", call -> {
            home(call, v4(call));
            video(call.state()).homes.remove(call.str("home_guid"));
            return null;
        });
        server.on(V4[1], "SetHome", call -> {
            JsonObject home = home(call, v4(call));
            home.addProperty("home_name", call.str("home_name"));
            home.addProperty("home_location", call.str("home_location"));
            return null;
        });
        server.on(V4[1], "CreateHomeArea", call -> {
            JsonObject home = home(call, v4(call));
            JsonObject area = new JsonObject();
            area.addProperty("area_guid", "area-" + video(call.state()).nextId++);
            area.addProperty("area_name", call.need("area_name"));
            area.add("home_guid", home.get("home_guid"));
            area.addProperty("is_default", 0);
            home.getAsJsonArray("areas").add(area);
            return area;
        });
        server.on(V4[1], "ListHomeArea", call -> home(call, v4(call)).getAsJsonArray("areas"));
        server.on(V4[1], "RemoveHomeArea", call -> {
            remove(home(call, v4(call)).getAsJsonArray("areas"), "area_guid", call.str("area_guid"));
            return null;
        });
        server.on(V4[1], "AddHomeDevice", call -> {
            PlatformState.Account account = v4(call);
            JsonObject home = home(call, account);
            JsonObject device = call.state().deviceOf(account, call.need("device_id")).deepCopy();
            device.add("home_guid", home.get("home_guid"));
            device.addProperty("area_guid", call.str("area_guid"));
            remove(home.getAsJsonArray("devices"), "device_id", call.str("device_id"));
            home.getAsJsonArray("devices").add(device);
            return null;
        });
        server.on(V4[1], "RemoveHomeDevice", call -> {
            remove(home(call, v4(call)).getAsJsonArray("devices"), "device_id", call.str("device_id"));
            return null;
        });
        // the devices of a home, of one area when one is sent; this list gives the home id as house_guid
        server.on(V4[0], "MyHomeDeviceList", call -> {
            String area = call.str("area_guid");
            JsonArray list = new JsonArray();
            for (JsonElement each : home(call, v4(call)).getAsJsonArray("devices")) {
                JsonObject entry = each.getAsJsonObject().deepCopy();
                if (area == null || area.isEmpty() || area.equals(PlatformServer.string(entry, "area_guid"))) {
                    entry.add("house_guid", entry.remove("home_guid"));
                    list.add(entry);
                }
            }
            return list;
        });
    }

    private static void registerServices(PlatformServer server) {
        // cloud-service plans; an order is created unpaid and stays so
        server.on(PAY, "GetCloudServices", call -> {
            v3(call);
            JsonArray list = new JsonArray();
            for (int id = 1; id <= PLANS.length; id++) {
                JsonObject plan = new JsonObject();
                plan.addProperty("service_id", id);
                plan.addProperty("service_name", PLANS[id - 1]);
                list.add(plan);
            }
            return list;
        });
        server.on(PAY, "GetServicesPriceInfo", call -> {
            v3(call);
            JsonObject price = new JsonObject();
            price.addProperty("total_fee", price(call.integer("service_id", 0)) * Math.max(1, call.integer("time_len", 1)));
            price.addProperty("currency", "USD");
            return price;
        });
        server.on(PAY, "DeviceOrderCloudAdd", call -> {
            PlatformState.Account account = v3(call);
            call.state().deviceOf(account, call.need("device_id"));
            VideoState video = video(call.state());
            JsonObject order = new JsonObject();
            order.addProperty("order_id", "order-" + video.nextId++);
            order.addProperty("owner_id", account.userId);
            order.addProperty("device_id", call.str("device_id"));
            order.addProperty("chan_no", call.integer("chan_no", 0));
            order.addProperty("service_id", call.integer("service_id", 0));
            order.addProperty("service_name", PLANS[Math.max(0, Math.min(PLANS.length, call.integer("service_id", 1)) - 1)]);
            order.addProperty("time_len", call.integer("time_len", 1));
            order.addProperty("total_fee", price(call.integer("service_id", 0)) * Math.max(1, call.integer("time_len", 1)));
            order.addProperty("currency", "USD");
            order.addProperty("state", 1);
            order.addProperty("start_time", System.currentTimeMillis() / 1000);
            video.deviceOrders.add(order);
            return order;
        });
        server.on(PAY, "DeviceOrderCloudList", call -> {
            PlatformState.Account account = v3(call);
            // only the channels asked for (device_inf) and, with a non-zero range, the orders started in it
            JsonArray channels = call.body().has("device_inf") ? call.body().getAsJsonArray("device_inf") : new JsonArray();
            long from = call.integer("start_time", 0);
            long to = call.integer("end_time", 0);
            JsonArray list = new JsonArray();
            for (JsonObject order : video(call.state()).deviceOrders) {
                JsonObject channel = new JsonObject();
                channel.add("device_id", order.get("device_id"));
                channel.add("chan_no", order.get("chan_no"));
                long start = order.get("start_time").getAsLong();
                if (account.userId.equals(PlatformServer.string(order, "owner_id"))
                        && (channels.size() == 0 || channels.contains(channel))
                        && (from == 0 && to == 0 || start >= from && start <= to)) {
                    list.add(order);
                }
            }
            return list;
        });

        // feedback
        server.on("/dana", "ServicetypeList", call -> {
            JsonArray list = new JsonArray();
            String[] types = {"Device", "App", "Cloud storage"};
            for (int i = 0; i < types.length; i++) {
                JsonObject type = new JsonObject();
                type.addProperty("type_id", i + 1);
                type.addProperty("type_desc", types[i]);
                list.add(type);
            }
            return list;
        });
        server.on("/dana", "IssueAdd", call -> {
            VideoState video = video(call.state());
            JsonObject issue = call.body().deepCopy();
            issue.addProperty("issue_id", video.nextId++);
            issue.add("attachments", new JsonArray());
            video.issues.add(issue);
            JsonObject body = new JsonObject();
            body.add("issue_id", issue.get("issue_id"));
            JsonArray list = new JsonArray();
            list.add(body);
            return list;
        });
        server.on("/dana", "IssueAddAtt", call -> {
            for (JsonObject issue : video(call.state()).issues) {
                if (issue.get("issue_id").getAsInt() == call.integer("issue_id", -1)) {
                    issue.getAsJsonArray("attachments").add(call.str("file_name"));
                    return null;
                }
            }
            throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such issue");
        });

        // log upload
        server.on("/api/log", "PutLogs", call -> {
            video(call.state()).logs.add(call.json.deepCopy());
            return null;
        });
    }

    /** The account of a V3 call ("name md5(cmd + request_id + dana_time + password) apiType"); 1001 when not valid. */
    static PlatformState.Account v3(PlatformServer.Call call) throws PlatformServer.Failure {
        String[] key = String.valueOf(call.str("session_key")).split(" ");
        PlatformState.Account account = call.state().accounts.get(key[0]);
        if (account == null || account.password == null || account.token == null || key.length < 2
                || !key[1].equals(hash(call, account))) {
            throw new PlatformServer.Failure(ERR_SESSION, "login check failed");
        }
        return account;
    }

    /** The account of a V4 call: Auth is its user id, Signature md5(time + md5(md5(password) + user id) + body). */
    static PlatformState.Account v4(PlatformServer.Call call) throws PlatformServer.Failure {
        String time = call.header("Dana-Time");
        for (PlatformState.Account account : call.state().accounts.values()) {
            if (account.userId.equals(call.header("Auth")) && account.token != null && time != null
                    && PlatformState.md5(time + PlatformState.md5(PlatformState.md5(account.password) + account.userId)
                    + call.text).equals(call.header("Signature"))) {
                return account;
            }
        }
        throw new PlatformServer.Failure(ERR_SESSION, "login check failed");
    }

    static PlatformState.Account account(PlatformServer.Call call) throws PlatformServer.Failure {
        return call.path.startsWith("/v4/") ? v4(call) : v3(call);
    }

    private static String hash(PlatformServer.Call call, PlatformState.Account account) {
        return PlatformState.md5(call.cmd() + call.str("request_id") + call.str("dana_time") + account.password);
    }

    private static JsonElement profile(PlatformServer.Call call, String field) throws PlatformServer.Failure {
        profile(call.state(), v3(call)).addProperty(field, call.str(field));
        return null;
    }

    private static JsonObject profile(PlatformState state, PlatformState.Account account) {
        JsonObject profile = video(state).profiles.get(account.userId);
        if (profile == null) {
            profile = new JsonObject();
            profile.addProperty("like_name", account.name);
            profile.addProperty("sign_text", "");
            profile.addProperty("photo_url", "");
            video(state).profiles.put(account.userId, profile);
        }
        return profile;
    }

    private static JsonObject userInfo(PlatformServer.Call call, PlatformState.Account account) {
        JsonObject info = profile(call.state(), account).deepCopy();
        info.addProperty("user_name", account.name);
        info.addProperty("user_guid", account.userId);
        return info;
    }

    private static JsonObject home(PlatformServer.Call call, PlatformState.Account account) throws PlatformServer.Failure {
        JsonObject home = video(call.state()).homes.get(call.str("home_guid"));
        if (home == null || !account.userId.equals(PlatformServer.string(home, "creater_guid"))) {
            throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such home");
        }
        return home;
    }

    /** The price of a plan for one unit of time, 0 for no plan. */
    static double price(int serviceId) {
        return serviceId >= 1 && serviceId <= PRICES.length ? PRICES[serviceId - 1] : 0;
    }

    static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static boolean contains(JsonArray array, String value) {
        return array.contains(new JsonPrimitive(value));
    }

    private static void remove(JsonArray array, String field, String value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (String.valueOf(value).equals(PlatformServer.string(array.get(i).getAsJsonObject(), field))) {
                array.remove(i);
            }
        }
    }

    /** The V3 page (1-based page, page_size) of a list; all of it without paging. */
    static JsonArray page(PlatformServer.Call call, JsonArray list) {
        int page = call.integer("page", 0);
        int size = call.integer("page_size", 0);
        return page < 1 || size < 1 ? list : SdkRoutes.page(list, page, size);
    }
}
