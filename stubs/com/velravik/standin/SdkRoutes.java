/*
 * Stand-in for the video platform cloud (see PlatformServer): the routes com.velravik.sdk calls. DNS
 * QueryA, the V5 account calls on /v5/user, the V5 device calls on /v5/device (the ROM check among
 * them), the V4 camera firmware calls, the V3 device delete on /apiv3/user and the V3
 * cloud-recording calls on /apiv3/dana_cloud_service, on the shared state. A V3 call's session is
 * checked as the video SDK's are (VideoPlatformRoutes.v3). A device added gets the features its
 * stand-in camera (com.velravik.video.jni.StandInCamera) reports.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velravik.video.jni.StandInCamera;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class SdkRoutes {
    /** The bucket that the stand-in's cloud tokens and recordings name. */
    public static final String BUCKET = "velravik-cloud";

    private SdkRoutes() {
    }

    public static void register(final PlatformServer server) {
        // DNS query service: every asked domain resolves to this machine.
        server.on("/query", "QueryA", call -> {
            JsonArray names = call.body().getAsJsonArray("domain_name");
            JsonArray answers = new JsonArray();
            for (int i = 0; names != null && i < names.size(); i++) {
                JsonObject answer = new JsonObject();
                answer.addProperty("domain_name", names.get(i).getAsString());
                answer.addProperty("ip", "127.0.0.1");
                answers.add(answer);
            }
            return answers;
        });

        // V5 accounts
        server.on("/v5/user", "UserReg", call -> {
            PlatformState.Account account = call.state().register(call.need("user_name"));
            call.state().sendCode(account, "register");
            JsonObject body = new JsonObject();
            body.addProperty("user_name", account.name);
            return body;
        });
        server.on("/v5/user", "UserRegCheck", call -> {
            PlatformState.Account account = call.state().accounts.get(call.need("user_name"));
            if (account == null || account.password != null) {
                throw new PlatformServer.Failure(PlatformServer.ERR_NO_USER, "no registration pending");
            }
            call.state().useCode(account, "register", call.str("verification_code"));
            account.password = call.need("user_pass");
            return userBody(account);
        });
        server.on("/v5/user", "UserLogin", call -> {
            PlatformState.Account account = call.state().account(call.need("user_name"));
            if (!account.password.equals(call.str("user_pass"))) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PASSWORD, "wrong password");
            }
            account.token = PlatformState.newToken();
            return userBody(account);
        });
        server.on("/v5/user", "UserLogout", call -> {
            call.v5Account().token = null;
            return null;
        });
        server.on("/v5/user", "UserForgetPwd", call -> {
            call.state().sendCode(call.state().account(call.need("user_name")), "reset");
            return null;
        });
        server.on("/v5/user", "UserForgetPwdCheck", call -> {
            PlatformState.Account account = call.state().account(call.need("user_name"));
            call.state().useCode(account, "reset", call.str("check_code"));
            account.password = call.need("new_pass");
            account.token = null;
            return null;
        });
        server.on("/v5/user", "UserEdit", call -> {
            PlatformState.Account account = call.v5Account();
            account.password = call.need("user_pass");
            return null;
        });

        // V5 devices
        server.on("/v5/device", "UserDeviceList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject device : call.state().devicesOf(call.v5Account())) {
                list.add(device);
            }
            return list;
        });
        server.on("/v5/device", "UserDeviceAdd", call -> addDevice(call, call.v5Account()));
        server.on("/v5/device", "GetProductConfig", call -> {
            PlatformState.Account account = call.v5Account();
            JsonArray ids = call.body().getAsJsonArray("device_ids");
            JsonArray list = new JsonArray();
            for (int i = 0; ids != null && i < ids.size(); i++) {
                JsonObject device = call.state().deviceOf(account, ids.get(i).getAsString());
                JsonObject config = new JsonObject();
                config.add("device_id", device.get("device_id"));
                config.add("device_feature", device.get("device_feature"));
                config.add("product_config", device.get("product_config"));
                list.add(config);
            }
            return list;
        });

        // V3 devices
        server.on("/apiv3/user", "UserDeviceDel", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            String deviceId = call.need("device_id");
            call.state().deviceOf(account, deviceId);
            call.state().devices.remove(deviceId);
            call.state().cloudRecords.remove(deviceId);
            return null;
        });

        // V4 camera firmware: a device record may carry rom_cur_ver and rom_new_ver
        server.on("/v4/user/device", "IpcRomCheck", call -> romCheck(call, call.v4Account()));
        server.on("/v5/device", "DeviceRomCheck", call -> romCheck(call, call.v5Account()));
        server.on("/v4/iot_user_device", "IpcRomDownload", call -> {
            JsonObject device = call.state().deviceOf(call.v4Account(), call.need("device_id"));
            device.addProperty("rom_status", 3);
            return null;
        });
        server.on("/v4/iot_user_device", "IpcRomUpdate", call -> {
            JsonObject device = call.state().deviceOf(call.v4Account(), call.need("device_id"));
            device.addProperty("rom_status", 4);
            return null;
        });

        // V3 cloud recordings
        final String cloud = "/apiv3/dana_cloud_service";
        server.on(cloud, "UserDeviceRecordList", call -> {
            String deviceId = call.need("device_id");
            call.state().deviceOf(VideoPlatformRoutes.v3(call), deviceId);
            long day = call.body().has("data_time") ? call.body().get("data_time").getAsLong() : 0;
            JsonArray list = new JsonArray();
            for (JsonObject record : records(call, deviceId)) {
                long start = record.get("start_time").getAsLong();
                if (day <= 0 || (start >= day && start < day + 24 * 3600 * 1000L)) {
                    list.add(record);
                }
            }
            return page(list, call.integer("page", 1), call.integer("page_size", Integer.MAX_VALUE));
        });
        server.on(cloud, "GetDeviceServers", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonArray ids = call.body().getAsJsonArray("device_ids");
            JsonArray list = new JsonArray();
            for (int i = 0; ids != null && i < ids.size(); i++) {
                JsonObject entry = new JsonObject();
                entry.add("device_id", call.state().deviceOf(account, ids.get(i).getAsString()).get("device_id"));
                entry.addProperty("server", "http://127.0.0.1");
                entry.addProperty("port", server.port());
                entry.addProperty("path", cloud);
                list.add(entry);
            }
            return list;
        });
        server.on(cloud, "UserDeviceRecordInfo_v2", call -> {
            String deviceId = call.need("device_id");
            call.state().deviceOf(VideoPlatformRoutes.v3(call), deviceId);
            long time = call.body().get("cur_time").getAsLong();
            JsonArray list = new JsonArray();
            for (JsonObject record : records(call, deviceId)) {
                long start = record.get("start_time").getAsLong();
                if (start + record.get("time_len").getAsLong() > time) {
                    JsonObject info = record.deepCopy();
                    info.addProperty("host_name", server.url());
                    info.addProperty("bucket", BUCKET);
                    byte[] object = call.state().objects.get(BUCKET + "/" + PlatformServer.string(record, "save_path"));
                    info.addProperty("pos_offset", object == null ? 0 : keyFrameAt(object, time));
                    list.add(info);
                }
            }
            return list;
        });
        PlatformServer.Route token = call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            JsonObject entry = new JsonObject();
            entry.addProperty("cloud_keyId", "key-" + account.userId);
            entry.addProperty("cloud_keySecret", PlatformState.md5(account.userId + account.token));
            entry.addProperty("cloud_token", account.token);
            entry.addProperty("cloud_expireTime", format.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
            entry.addProperty("host_name", server.url());
            entry.addProperty("bucket", BUCKET);
            JsonArray list = new JsonArray();
            list.add(entry);
            return list;
        };
        server.on(cloud, "UserCloudToken", token);
        server.on(cloud, "UserDeviceCloudToken", token);
        server.on(cloud, "GetPayWebServers", call -> {
            VideoPlatformRoutes.v3(call);
            JsonObject entry = new JsonObject();
            entry.addProperty("server", "http://127.0.0.1");
            entry.addProperty("port", server.port());
            entry.addProperty("path", "/pay");
            JsonArray list = new JsonArray();
            list.add(entry);
            return list;
        });
    }

    private static JsonObject userBody(PlatformState.Account account) {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", account.userId);
        body.addProperty("user_name", account.name);
        body.addProperty("access_token", account.token);
        return body;
    }

    /** The ROM check of the asked devices, from their records' rom_cur_ver and rom_new_ver. */
    static JsonArray romCheck(PlatformServer.Call call, PlatformState.Account account) throws PlatformServer.Failure {
        JsonArray ids = call.body().getAsJsonArray("device_ids");
        JsonArray list = new JsonArray();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JsonObject device = call.state().deviceOf(account, ids.get(i).getAsString());
            String current = PlatformServer.string(device, "rom_cur_ver");
            String newest = PlatformServer.string(device, "rom_new_ver");
            JsonObject entry = new JsonObject();
            entry.add("device_id", device.get("device_id"));
            entry.addProperty("rom_cur_ver", current);
            entry.addProperty("rom_ver", newest != null ? newest : current);
            entry.addProperty("rom_status", device.has("rom_status") ? device.get("rom_status").getAsInt()
                    : newest != null && !newest.equals(current) ? 1 : 0);
            list.add(entry);
        }
        return list;
    }

    static JsonElement addDevice(PlatformServer.Call call, PlatformState.Account account)
            throws PlatformServer.Failure {
        String deviceId = call.need("device_id");
        JsonObject device = call.state().devices.get(deviceId);
        if (device != null && !account.userId.equals(PlatformServer.string(device, "owner_id"))) {
            throw new PlatformServer.Failure(PlatformServer.ERR_DEVICE_OWNED, "device bound to another account");
        }
        if (device == null) {
            device = new JsonObject();
            device.addProperty("device_id", deviceId);
            device.addProperty("device_type", 1);
            device.addProperty("channel_num", 1);
            device.addProperty("online", 1);
            device.addProperty("get_type", 1);
            device.addProperty("share_type", 0);
            device.addProperty("is_like", 0);
            device.addProperty("class_code", 0);
            device.addProperty("device_feature", StandInCamera.get(deviceId).features);
            device.addProperty("product_config", "");
            call.state().devices.put(deviceId, device);
        }
        device.addProperty("owner_id", account.userId);
        device.addProperty("owner_name", account.name);
        device.addProperty("like_name", call.str("like_name") != null ? call.str("like_name") : call.str("device_name"));
        device.addProperty("core_code", call.str("core_code"));
        device.addProperty("location", call.str("location"));
        return device;
    }

    /**
     * Where a player reading the record object from that time starts: the byte position of the last
     * video key frame at or before it (0 at the record's start). The object is the stand-in record
     * format of com.velravik.video.jni.CloudPlayback: packets of [type][key][time stamp, 8][length, 4][payload].
     */
    private static int keyFrameAt(byte[] object, long time) {
        ByteBuffer in = ByteBuffer.wrap(object);
        int found = 0;
        while (in.remaining() >= 14) {
            int position = in.position();
            int type = in.get();
            boolean key = in.get() == 1;
            long stamp = in.getLong();
            int length = in.getInt();
            if (stamp > time || length < 0 || length > in.remaining()) {
                break;
            }
            if (type == 0 && key) {
                found = position;
            }
            in.position(in.position() + length);
        }
        return found;
    }

    static List<JsonObject> records(PlatformServer.Call call, String deviceId) {
        List<JsonObject> list = call.state().cloudRecords.get(deviceId);
        return list == null ? new ArrayList<JsonObject>() : list;
    }

    static JsonArray page(JsonArray list, int page, int size) {
        JsonArray part = new JsonArray();
        long from = (long) Math.max(0, page - 1) * size;
        for (long i = from; i < list.size() && i < from + size; i++) {
            part.add(list.get((int) i));
        }
        return part;
    }
}
