/*
 * Stand-in for the video platform cloud (see PlatformServer): the cloud-service, record-plan and other
 * device calls com.velravik.video's Session makes beyond VideoPlatformRoutes, on the shared state. On
 * /apiv3/user (a V3 call proves its account by session_key): a device's services (applied, then
 * listed), its record plan (set, then read), its cloud records by channel, the delete of a channel's
 * cloud service (its orders), the paged ROM check, statistics (the hub that reaches a device, its alarm
 * records), and the answer to a device shared with the account (accepted, it stays in the shared
 * devices; refused, it leaves them; either way it is no longer unhandled, nor is its share message). On
 * /apiv3/video_cloud_service: renewal and upgrade prices of an order, from the plans' prices, and a
 * currency swap at a stand-in rate. On /v4/... (signed): the ROM check, the ROM update of a device to
 * the newest ROM its record names, and the data archive of the values a device (or its hub for it)
 * reported through IoT commands.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ServiceRoutes {
    static final String V3 = VideoPlatformRoutes.V3, PAY = VideoPlatformRoutes.PAY;
    /** Units of each currency to one US dollar (the stand-in's exchange rates). */
    static final Map<String, Double> RATES = new LinkedHashMap<String, Double>();

    static {
        RATES.put("USD", 1.0);
        RATES.put("RMB", 7.1);
    }

    /** What only these calls keep, per server state. */
    static final class ServiceState {
        /** Record plans (total days) by device id. */
        final Map<String, Integer> recordDays = new LinkedHashMap<String, Integer>();
        /** Applied services by device id, then by service type. */
        final Map<String, Map<Integer, JsonObject>> services = new LinkedHashMap<String, Map<Integer, JsonObject>>();
        /** Accepted shares, as "device id/user name". */
        final Set<String> accepted = new HashSet<String>();
    }

    private static final Map<PlatformState, ServiceState> SERVICES = new WeakHashMap<PlatformState, ServiceState>();

    private ServiceRoutes() {
    }

    static synchronized ServiceState services(PlatformState state) {
        ServiceState services = SERVICES.get(state);
        if (services == null) {
            services = new ServiceState();
            SERVICES.put(state, services);
        }
        return services;
    }

    public static void register(PlatformServer server) {
        // services of a device and its record plan
        server.on(V3, "UserDeviceServicesApply", call -> {
            String deviceId = call.need("device_id");
            call.state().deviceOf(VideoPlatformRoutes.v3(call), deviceId);
            JsonObject service = call.body().has("service") ? call.body().getAsJsonObject("service") : new JsonObject();
            int type = service.has("service_type") ? service.get("service_type").getAsInt() : 0;
            int value = service.has("service_value") ? service.get("service_value").getAsInt() : -1;
            if (type < 1 || type > 5 || value < 0 || value > 1) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such service or state");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("device_id", deviceId);
            entry.addProperty("service_type", type);
            entry.addProperty("service_value", value);
            Map<String, Map<Integer, JsonObject>> all = services(call.state()).services;
            if (!all.containsKey(deviceId)) {
                all.put(deviceId, new LinkedHashMap<Integer, JsonObject>());
            }
            all.get(deviceId).put(type, entry);
            return null;
        });
        server.on(V3, "UserDeviceServicesGet", call -> {
            String deviceId = call.need("device_id");
            call.state().deviceOf(VideoPlatformRoutes.v3(call), deviceId);
            JsonArray list = new JsonArray();
            Map<Integer, JsonObject> applied = services(call.state()).services.get(deviceId);
            for (JsonObject entry : applied != null ? applied.values() : new ArrayList<JsonObject>()) {
                list.add(entry);
            }
            return list;
        });
        server.on(V3, "RecordSet", call -> {
            String deviceId = call.need("device_id");
            call.state().deviceOf(VideoPlatformRoutes.v3(call), deviceId);
            if (call.integer("total_days", 0) < 1) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "total_days must be positive");
            }
            services(call.state()).recordDays.put(deviceId, call.integer("total_days", 0));
            return null;
        });
        // the plan set, else the days of the plan of the device's latest order, else 0 (none)
        server.on(V3, "RecordGet", call -> {
            String deviceId = call.need("device_id");
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            call.state().deviceOf(account, deviceId);
            Integer days = services(call.state()).recordDays.get(deviceId);
            List<JsonObject> orders = orders(call, account, deviceId, -1);
            int plan = orders.isEmpty() ? 0 : orders.get(orders.size() - 1).get("service_id").getAsInt();
            if (days == null && plan >= 1 && plan <= VideoPlatformRoutes.PLANS.length) {
                days = Integer.valueOf(VideoPlatformRoutes.PLANS[plan - 1].split("-")[0]);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("total_days", days == null ? 0 : days);
            JsonArray list = new JsonArray();
            list.add(entry);
            return list;
        });
        // the cloud records of a channel (0: every channel), in seconds, a page at a time
        server.on(V3, "RecordList", call -> {
            String deviceId = call.need("device_id");
            call.state().deviceOf(VideoPlatformRoutes.v3(call), deviceId);
            int channel = call.integer("chan_no", 0);
            JsonArray list = new JsonArray();
            for (JsonObject record : SdkRoutes.records(call, deviceId)) {
                if (channel != 0 && (!record.has("chan_no") || record.get("chan_no").getAsInt() != channel)) {
                    continue;
                }
                long start = record.get("start_time").getAsLong();
                long unit = start > Integer.MAX_VALUE ? 1000 : 1;
                byte[] object = call.state().objects.get(SdkRoutes.BUCKET + "/" + PlatformServer.string(record, "save_path"));
                JsonObject entry = new JsonObject();
                entry.addProperty("device_id", deviceId);
                for (String field : new String[]{"chan_no", "save_site", "save_path", "record_type"}) {
                    entry.add(field, record.get(field));
                }
                entry.addProperty("record_size", object == null ? 0 : object.length);
                entry.addProperty("start_time", start / unit);
                entry.addProperty("time_len", record.get("time_len").getAsLong() / unit);
                list.add(entry);
            }
            return SdkRoutes.page(list, call.integer("page", 1), call.integer("page_size", Integer.MAX_VALUE));
        });

        // cloud services: the delete of a channel's service, renewal and upgrade prices, currency swap
        server.on(V3, "UserDelCloudService", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            String deviceId = call.need("device_id");
            call.state().deviceOf(account, deviceId);
            List<JsonObject> orders = orders(call, account, deviceId, call.integer("chan_no", 0));
            if (orders.isEmpty()) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no cloud service on this channel");
            }
            VideoPlatformRoutes.video(call.state()).deviceOrders.removeAll(orders);
            return null;
        });
        server.on(PAY, "DeviceRenewCloudServices", call -> {
            JsonObject order = order(call);
            return price(VideoPlatformRoutes.price(order.get("service_id").getAsInt()) * Math.max(1, call.integer("time_len", 1)),
                    PlatformServer.string(order, "currency"));
        });
        server.on(PAY, "DeviceGetUpdateCloudInfo", call -> {
            JsonObject order = order(call);
            int plan = call.integer("service_id", 0);
            if (plan < 1 || plan > VideoPlatformRoutes.PRICES.length) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such plan");
            }
            double more = VideoPlatformRoutes.price(plan) - VideoPlatformRoutes.price(order.get("service_id").getAsInt());
            return price(Math.max(0, more) * order.get("time_len").getAsInt(), PlatformServer.string(order, "currency"));
        });
        server.on(PAY, "GetSwapPrice", call -> {
            VideoPlatformRoutes.v3(call);
            Double from = RATES.get(call.str("currency"));
            Double to = RATES.get(call.str("tocurrency"));
            if (from == null || to == null) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such currency");
            }
            return price(Double.parseDouble(call.need("total_fee")) / from * to, call.str("tocurrency"));
        });

        // ROM check (V3 paged, V4) and update from the devices' records (rom_cur_ver, rom_new_ver)
        server.on(V3, "DeviceRomCheck", call -> SdkRoutes.page(SdkRoutes.romCheck(call, VideoPlatformRoutes.v3(call)),
                call.integer("page", 1), call.integer("page_size", Integer.MAX_VALUE)));
        server.on(VideoPlatformRoutes.V4[0], "DeviceRomCheck", call -> SdkRoutes.romCheck(call, VideoPlatformRoutes.v4(call)));
        // a part updates (result 0) only when asked to and to the newest ROM the record names; it is then updating (4)
        server.on(VideoPlatformRoutes.V4[4], "RomUpdate", call -> {
            JsonObject device = call.state().deviceOf(VideoPlatformRoutes.v4(call), call.need("device_id"));
            JsonObject result = new JsonObject();
            result.add("device_id", device.get("device_id"));
            for (String part : new String[]{"rom", "wifi"}) {
                String prefix = part.equals("rom") ? "" : "wifi_";
                String newest = PlatformServer.string(device, prefix + "rom_new_ver");
                boolean updates = call.integer("update_" + part, 0) == 1 && newest != null
                        && newest.equals(call.str(prefix + "rom_version")) && !newest.equals(PlatformServer.string(device, prefix + "rom_cur_ver"));
                if (updates) {
                    device.addProperty(prefix + "rom_status", 4);
                }
                result.addProperty("update_" + part + "_result", updates ? 0 : 1);
            }
            return result;
        });

        // statistics: the hub a device is reached through and its alarm records
        server.on(V3, "GetStatisticalInfo", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonArray list = new JsonArray();
            for (JsonElement id : VideoPlatformRoutes.array(call.body(), "device_ids")) {
                String deviceId = id.getAsString();
                String hub = SmartHomeRoutes.hubOf(call.state(), account, deviceId);
                int alarms = 0;
                for (JsonObject record : SdkRoutes.records(call, deviceId)) {
                    alarms += record.has("record_type") && record.get("record_type").getAsInt() == 1 ? 1 : 0;
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("device_id", deviceId);
                entry.addProperty("center_device_id", hub.equals(deviceId) ? "" : hub);
                entry.addProperty("abnormal_msg", alarms);
                list.add(entry);
            }
            return list;
        });
        // the data archive: the value at cmd_offset that the device last reported under cmd_id, as of end_time
        PlatformServer.Route archive = call -> {
            String deviceId = call.need("device_id");
            String hub = SmartHomeRoutes.hubOf(call.state(), VideoPlatformRoutes.v4(call), deviceId);
            JsonArray metrics = new JsonArray();
            JsonArray values = VideoPlatformRoutes.video(call.state()).iotValues.get(hub + "/" + deviceId + "/" + call.str("cmd_id"));
            int offset = call.integer("cmd_offset", 0);
            for (String type : new String[]{"arg_int32", "arg_double"}) {
                JsonArray reported = values == null ? new JsonArray() : VideoPlatformRoutes.array(values.get(0).getAsJsonObject(), type);
                if (metrics.size() == 0 && offset >= 0 && offset < reported.size()) {
                    JsonObject metric = new JsonObject();
                    metric.add("archive_time", call.body().get("end_time"));
                    metric.add("metric", reported.get(offset));
                    metrics.add(metric);
                }
            }
            JsonObject body = new JsonObject();
            body.add("metric_data", metrics);
            return body;
        };
        server.on(VideoPlatformRoutes.V4[0], "GetDataArchiveDay", archive);
        server.on(VideoPlatformRoutes.V4[0], "GetDataArchiveHour", archive);

        // shares: a device shared with the account is unhandled until it accepts (kept) or refuses (left)
        server.on(V3, "HandleUserDeviceShare", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonObject device = call.state().devices.get(call.need("device_id"));
            JsonArray users = device == null ? new JsonArray() : VideoPlatformRoutes.array(device, "share_users");
            if (!users.contains(new JsonPrimitive(account.name))) {
                throw new PlatformServer.Failure(PlatformServer.ERR_NO_DEVICE, "no such share");
            }
            int action = call.integer("action", 0);
            if (action < 1 || action > 2 || !String.valueOf(call.str("msg_id")).equals(PlatformServer.string(device, "owner_id"))) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such share action");
            }
            String share = call.str("device_id") + "/" + account.name;
            MessageRoutes.handled(call.state(), call.str("device_id"), account.name, action);
            if (action == 1) {
                services(call.state()).accepted.add(share);
            } else {
                users.remove(new JsonPrimitive(account.name));
                services(call.state()).accepted.remove(share);
            }
            return null;
        });
        server.on(V3, "GetUnHandledShares", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonArray list = new JsonArray();
            for (JsonObject device : call.state().devices.values()) {
                String deviceId = PlatformServer.string(device, "device_id");
                if (VideoPlatformRoutes.array(device, "share_users").contains(new JsonPrimitive(account.name))
                        && !services(call.state()).accepted.contains(deviceId + "/" + account.name)) {
                    JsonObject owner = VideoPlatformRoutes.video(call.state()).profiles.get(PlatformServer.string(device, "owner_id"));
                    JsonObject entry = new JsonObject();
                    entry.add("sn", device.get("owner_id"));
                    entry.add("owner_name", device.get("owner_name"));
                    entry.add("owner_like_name", owner != null ? owner.get("like_name") : device.get("owner_name"));
                    entry.addProperty("like_name", account.name);
                    for (String field : new String[]{"device_id", "class_code", "device_type", "channel_num"}) {
                        entry.add(field, device.get(field));
                    }
                    list.add(entry);
                }
            }
            return SdkRoutes.page(list, call.integer("offset", 1), call.integer("limit", Integer.MAX_VALUE));
        });
    }

    /** The account's orders of a device's channel (any channel for -1), oldest first. */
    private static List<JsonObject> orders(PlatformServer.Call call, PlatformState.Account account, String deviceId, int channel) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject order : VideoPlatformRoutes.video(call.state()).deviceOrders) {
            if (account.userId.equals(PlatformServer.string(order, "owner_id")) && deviceId.equals(PlatformServer.string(order, "device_id"))
                    && (channel < 0 || order.get("chan_no").getAsInt() == channel)) {
                list.add(order);
            }
        }
        return list;
    }

    /** The account's order the request names (order_id, device_id, chan_no). */
    private static JsonObject order(PlatformServer.Call call) throws PlatformServer.Failure {
        PlatformState.Account account = VideoPlatformRoutes.v3(call);
        String deviceId = call.need("device_id");
        call.state().deviceOf(account, deviceId);
        for (JsonObject order : orders(call, account, deviceId, call.integer("chan_no", 0))) {
            if (call.need("order_id").equals(PlatformServer.string(order, "order_id"))) {
                return order;
            }
        }
        throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such order");
    }

    private static JsonObject price(double fee, String currency) {
        JsonObject price = new JsonObject();
        price.addProperty("total_fee", Math.round(fee * 100) / 100.0);
        price.addProperty("currency", currency);
        return price;
    }
}
