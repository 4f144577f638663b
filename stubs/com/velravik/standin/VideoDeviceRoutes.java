/*
 * Stand-in for the video platform's personal cloud storage (see PlatformServer): the routes
 * com.velravik.video's VelravikCloud calls on /apiv3/dana_cloud_service beside those SdkRoutes serves
 * there (record lists and play info, tokens, device servers, pay web servers), on the shared state.
 * Each account keeps its file objects (their bytes in the OSS store under SdkRoutes.BUCKET) and its
 * cloud services: the free package taken once, bound to a device channel or not. The plans and prices
 * are VideoPlatformRoutes'; an order is created unpaid and a payment is never confirmed.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class VideoDeviceRoutes {
    static final String CLOUD = "/apiv3/dana_cloud_service";
    /** The payment of an order is not confirmed: the stand-in takes no payment. */
    public static final int ERR_NOT_PAID = 100011;
    /** The free package, once per account: one 7-day service for one camera, for 30 days. */
    static final int FREE_PACKAGE = 1, FREE_DAYS = 30;
    /** The service type of every plan: IP camera recording. */
    static final int IPCAM = 1;

    /** What the cloud storage keeps, per account id. */
    static final class Storage {
        final List<JsonObject> objects = new ArrayList<JsonObject>();
        final List<JsonObject> services = new ArrayList<JsonObject>();
        boolean freeTaken;
    }

    private static final Map<PlatformState, Map<String, Storage>> STORAGE = new WeakHashMap<PlatformState, Map<String, Storage>>();

    private VideoDeviceRoutes() {
    }

    static synchronized Storage storage(PlatformServer.Call call, PlatformState.Account account) {
        Map<String, Storage> byAccount = STORAGE.get(call.state());
        if (byAccount == null) {
            byAccount = new LinkedHashMap<String, Storage>();
            STORAGE.put(call.state(), byAccount);
        }
        if (!byAccount.containsKey(account.userId)) {
            byAccount.put(account.userId, new Storage());
        }
        return byAccount.get(account.userId);
    }

    private static Storage storage(PlatformServer.Call call) throws PlatformServer.Failure {
        return storage(call, VideoPlatformRoutes.v3(call));
    }

    public static void register(final PlatformServer server) {
        registerObjects(server);
        registerServices(server);
        registerOrders(server);
    }

    private static void registerObjects(final PlatformServer server) {
        server.on(CLOUD, "ObjectAdd", call -> {
            JsonObject object = call.body().deepCopy();
            object.addProperty("id", "obj-" + VideoPlatformRoutes.video(call.state()).nextId++);
            object.addProperty("create_time", System.currentTimeMillis() / 1000);
            storage(call).objects.add(object);
            JsonObject added = new JsonObject();
            added.addProperty("object_id", object.get("id").getAsString());
            return list(added);
        });
        server.on(CLOUD, "GetObjectsList", call -> {
            String dir = call.str("dir_id") == null ? "" : call.str("dir_id");
            String keyword = call.str("key_word") == null ? "" : call.str("key_word");
            JsonArray list = new JsonArray();
            for (JsonObject object : storage(call).objects) {
                String name = String.valueOf(PlatformServer.string(object, "object_name"));
                // a key word searches every folder; otherwise the folder's own objects are listed
                if (keyword.isEmpty() ? dir.equals(nonNull(PlatformServer.string(object, "pre_dir_id")))
                        : name.contains(keyword)) {
                    list.add(object);
                }
            }
            if (call.integer("order_by", 0) == 1) {
                // newest first; the system's order is left to the SDK
                List<JsonElement> sorted = new ArrayList<JsonElement>();
                list.forEach(sorted::add);
                sorted.sort((a, b) -> Long.compare(b.getAsJsonObject().get("create_time").getAsLong(),
                        a.getAsJsonObject().get("create_time").getAsLong()));
                list = new JsonArray();
                sorted.forEach(list::add);
            }
            return page(list, call.integer("page", 1), call.integer("page_size", Integer.MAX_VALUE));
        });
        server.on(CLOUD, "ObjectDel", call -> {
            List<String> ids = strings(call.body(), "object_ids");
            Storage storage = storage(call);
            for (Iterator<JsonObject> it = storage.objects.iterator(); it.hasNext(); ) {
                JsonObject object = it.next();
                if (ids.contains(PlatformServer.string(object, "id"))) {
                    it.remove();
                    call.state().objects.remove(SdkRoutes.BUCKET + "/" + PlatformServer.string(object, "cloud_object_name"));
                }
            }
            return null;
        });
        server.on(CLOUD, "ObjectModify", call -> {
            Storage storage = storage(call);
            JsonArray states = new JsonArray();
            for (JsonElement change : array(call.body(), "objects")) {
                JsonObject wanted = change.getAsJsonObject();
                JsonObject object = object(storage, PlatformServer.string(wanted, "object_id"));
                if (object != null) {
                    for (String field : new String[]{"pre_dir_id", "object_name", "is_public"}) {
                        if (wanted.has(field)) {
                            object.add(field, wanted.get(field));
                        }
                    }
                }
                JsonObject state = new JsonObject();
                state.add("object_id", wanted.get("object_id"));
                state.addProperty("state", object != null ? 0 : 1);
                states.add(state);
            }
            return states;
        });
        // where a new file is to be put, and where a stored one is read
        server.on(CLOUD, "GetUploadObjectInfo", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonArray list = new JsonArray();
            for (JsonElement object : array(call.body(), "objects")) {
                JsonObject info = site(server);
                info.add("object_name", object.getAsJsonObject().get("object_name"));
                info.addProperty("cloud_object_name", account.userId + "/" + PlatformState.newToken() + "/"
                        + PlatformServer.string(object.getAsJsonObject(), "object_name"));
                list.add(info);
            }
            return list;
        });
        server.on(CLOUD, "GetDownLoadObjectInfo", call -> {
            Storage storage = storage(call);
            JsonArray list = new JsonArray();
            for (String id : strings(call.body(), "object_ids")) {
                JsonObject object = object(storage, id);
                if (object != null) {
                    JsonObject info = site(server);
                    info.addProperty("object_id", id);
                    info.add("cloud_object_name", object.get("cloud_object_name"));
                    list.add(info);
                }
            }
            return list;
        });
        server.on(CLOUD, "GetWebPlayUrl", call -> {
            JsonObject object = object(storage(call), call.need("object_id"));
            if (object == null) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such object");
            }
            JsonObject url = new JsonObject();
            url.add("object_id", object.get("id"));
            url.addProperty("server", "http://127.0.0.1");
            url.addProperty("port", server.port());
            url.addProperty("path", SdkRoutes.BUCKET);
            url.add("param", object.get("cloud_object_name"));
            return list(url);
        });
    }

    private static void registerServices(PlatformServer server) {
        server.on(CLOUD, "GetDanaServiceList", call -> {
            VideoPlatformRoutes.v3(call);
            int type = call.integer("check_item", 0);
            JsonArray list = new JsonArray();
            for (int id = 1; id <= VideoPlatformRoutes.PLANS.length && (type == 0 || type == IPCAM); id++) {
                list.add(plan(id));
            }
            return list;
        });
        server.on(CLOUD, "GetFreeService", call -> {
            JsonArray list = new JsonArray();
            if (!storage(call).freeTaken) {
                JsonObject free = new JsonObject();
                free.addProperty("package_id", FREE_PACKAGE);
                free.addProperty("expire_time", System.currentTimeMillis() / 1000 + FREE_DAYS * 24 * 3600L);
                free.addProperty("package_param", list(plan(1)).toString());
                list.add(free);
            }
            return list;
        });
        server.on(CLOUD, "SetFreeService", call -> {
            Storage storage = storage(call);
            if (storage.freeTaken || call.integer("package_id", 0) != FREE_PACKAGE) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such free package");
            }
            storage.freeTaken = true;
            long now = System.currentTimeMillis() / 1000;
            JsonObject service = plan(1);
            service.addProperty("id", "cloud-" + VideoPlatformRoutes.video(call.state()).nextId++);
            service.addProperty("cloud_id", service.get("id").getAsString());
            service.addProperty("b_used", 0);
            service.addProperty("used_space_size", 0);
            service.addProperty("country", "US");
            service.addProperty("start_time", now);
            service.addProperty("expire_time", now + FREE_DAYS * 24 * 3600L);
            storage.services.add(service);
            return null;
        });
        server.on(CLOUD, "BindServiceToDevice", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonObject service = null;
            for (JsonObject each : storage(call, account).services) {
                if (each.get("id").getAsString().equals(call.str("id"))) {
                    service = each;
                }
            }
            if (service == null) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such service");
            }
            boolean bind = call.integer("action", 0) == 1;
            if (bind) {
                call.state().deviceOf(account, call.need("device_id"));
            }
            service.addProperty("b_used", bind ? 1 : 0);
            service.addProperty("device_id", bind ? call.str("device_id") : "");
            service.addProperty("chan_no", bind ? call.integer("chan_no", 0) : 0);
            return null;
        });
        server.on(CLOUD, "UserCloudInfo_v2", call -> {
            int type = call.integer("service_type", 0);
            JsonArray devices = array(call.body(), "device_info");
            JsonArray list = new JsonArray();
            for (JsonObject service : storage(call).services) {
                if ((type == 0 || type == service.get("service_type").getAsInt())
                        && (devices.size() == 0 || boundTo(service, devices))) {
                    list.add(service);
                }
            }
            return list;
        });
        server.on(CLOUD, "DeviceGetCloudState", call -> {
            Storage storage = storage(call);
            JsonArray list = new JsonArray();
            for (JsonElement device : array(call.body(), "device_info")) {
                JsonObject state = device.getAsJsonObject().deepCopy();
                JsonArray one = new JsonArray();
                one.add(device);
                int opened = 0;
                for (JsonObject service : storage.services) {
                    opened = boundTo(service, one) ? 1 : opened;
                }
                state.addProperty("state", opened);
                list.add(state);
            }
            return list;
        });
        server.on(CLOUD, "GetStatisticalCloudInfo", call -> {
            int type = call.integer("service_type", 0);
            JsonObject sum = new JsonObject();
            int num = 0, used = 0, space = 0, days = 0;
            for (JsonObject service : storage(call).services) {
                if (type == 0 || type == service.get("service_type").getAsInt()) {
                    num++;
                    used += service.get("b_used").getAsInt();
                    space += service.get("space_size").getAsInt();
                    days = Math.max(days, service.get("time_len").getAsInt());
                }
            }
            sum.addProperty("service_type", type);
            sum.addProperty("state", 1);
            sum.addProperty("space_size", space);
            sum.addProperty("used_space_size", 0);
            sum.addProperty("num", num);
            sum.addProperty("used_num", used);
            sum.addProperty("time_len", days);
            return num == 0 ? new JsonArray() : list(sum);
        });
        // a message links to a record when the device has one covering the message's time
        server.on(CLOUD, "CheckMsgIsLinkRecord", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonArray list = new JsonArray();
            for (JsonElement element : array(call.body(), "infos")) {
                JsonObject info = element.getAsJsonObject();
                String deviceId = PlatformServer.string(info, "device_id");
                call.state().deviceOf(account, deviceId);
                long time = info.get("cur_time").getAsLong();
                int linked = 0;
                List<JsonObject> records = call.state().cloudRecords.get(deviceId);
                for (JsonObject record : records == null ? new ArrayList<JsonObject>() : records) {
                    long start = record.get("start_time").getAsLong();
                    linked = time >= start && time < start + record.get("time_len").getAsLong() ? 1 : linked;
                }
                JsonObject link = new JsonObject();
                link.add("msg_id", info.get("msg_id"));
                link.addProperty("is_link", linked);
                list.add(link);
            }
            return list;
        });
        server.on(CLOUD, "CheckDeviceStreamType", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonArray list = new JsonArray();
            for (String deviceId : strings(call.body(), "device_ids")) {
                JsonObject device = call.state().deviceOf(account, deviceId);
                JsonObject type = new JsonObject();
                type.addProperty("device_id", deviceId);
                type.addProperty("is_stream", device.has("is_stream") ? device.get("is_stream").getAsInt() : 0);
                list.add(type);
            }
            return list;
        });
    }

    private static void registerOrders(PlatformServer server) {
        PlatformServer.Route price = call -> {
            VideoPlatformRoutes.v3(call);
            JsonObject fee = new JsonObject();
            fee.addProperty("total_fee", fee(call.integer("service_id", 0), call.integer("num", 1)));
            fee.addProperty("currency", "USD");
            return fee;
        };
        server.on(CLOUD, "GetUserServicesPriceInfo", price);
        server.on(CLOUD, "UserGetUpdateCloudInfo", price);
        server.on(CLOUD, "SwapUserServicesPrice", call -> {
            VideoPlatformRoutes.v3(call);
            double fee = Double.parseDouble(call.need("total_fee"));
            double rate = rate(call.str("to_currency")) / rate(call.str("currency"));
            JsonObject swapped = new JsonObject();
            swapped.addProperty("total_fee", Math.round(fee * rate * 100) / 100.0);
            swapped.add("currency", call.body().get("to_currency"));
            return swapped;
        });
        server.on(CLOUD, "UserOrderCloudAdd", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            int serviceId = call.integer("service_id", 1);
            JsonObject order = plan(Math.max(1, Math.min(VideoPlatformRoutes.PLANS.length, serviceId)));
            order.addProperty("order_id", "order-" + VideoPlatformRoutes.video(call.state()).nextId++);
            order.addProperty("owner_id", account.userId);
            order.addProperty("num", call.integer("num", 1));
            order.add("country", call.body().get("country"));
            order.addProperty("currency", "USD");
            order.addProperty("total_fee", fee(serviceId, call.integer("num", 1)));
            order.addProperty("create_time", System.currentTimeMillis() / 1000);
            order.addProperty("state", 0);
            order.addProperty("subject", order.get("service_name").getAsString());
            order.addProperty("details", order.get("service_name").getAsString());
            VideoPlatformRoutes.video(call.state()).orders.add(order);
            return order;
        });
        server.on(CLOUD, "UserOrderCloudCheck", call -> {
            VideoPlatformRoutes.v3(call);
            throw new PlatformServer.Failure(ERR_NOT_PAID, "payment not confirmed");
        });
        server.on(CLOUD, "UserOrderCloudList", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            long from = call.integer("start_time", 0), to = call.integer("end_time", Integer.MAX_VALUE);
            JsonArray list = new JsonArray();
            for (JsonObject order : VideoPlatformRoutes.video(call.state()).orders) {
                long created = order.has("create_time") ? order.get("create_time").getAsLong() : 0;
                if (account.userId.equals(PlatformServer.string(order, "owner_id")) && created >= from && created <= to) {
                    list.add(order);
                }
            }
            return page(list, call.integer("page", 1), call.integer("page_size", Integer.MAX_VALUE));
        });
    }

    /** A plan of VideoPlatformRoutes as a cloud service: one camera, recording kept for 7 or 30 days. */
    private static JsonObject plan(int id) {
        JsonObject plan = new JsonObject();
        plan.addProperty("service_id", id);
        plan.addProperty("service_type", IPCAM);
        plan.addProperty("service_state", 1);
        plan.addProperty("service_name", VideoPlatformRoutes.PLANS[id - 1]);
        plan.addProperty("desc", VideoPlatformRoutes.PLANS[id - 1]);
        plan.addProperty("space_size", 0);
        plan.addProperty("time_len", id == 1 ? 7 : 30);
        plan.addProperty("num", 1);
        return plan;
    }

    private static double fee(int serviceId, int num) {
        double price = serviceId >= 1 && serviceId <= VideoPlatformRoutes.PRICES.length ? VideoPlatformRoutes.PRICES[serviceId - 1] : 0;
        return Math.round(price * Math.max(1, num) * 100) / 100.0;
    }

    /** Units of the currency one US dollar buys. */
    private static double rate(String currency) throws PlatformServer.Failure {
        if ("USD".equals(currency)) {
            return 1;
        } else if ("RMB".equals(currency)) {
            return 7.1;
        }
        throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "unknown currency " + currency);
    }

    private static boolean boundTo(JsonObject service, JsonArray devices) {
        for (JsonElement device : devices) {
            JsonObject wanted = device.getAsJsonObject();
            if (service.get("b_used").getAsInt() == 1
                    && String.valueOf(PlatformServer.string(wanted, "device_id")).equals(PlatformServer.string(service, "device_id"))
                    && wanted.get("chan_no").getAsInt() == service.get("chan_no").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    /** Where the stand-in keeps files: its OSS store's bucket, host as the SDK names it (no scheme). */
    private static JsonObject site(PlatformServer server) {
        JsonObject site = new JsonObject();
        site.addProperty("bucket", SdkRoutes.BUCKET);
        site.addProperty("host_name", "127.0.0.1:" + server.port());
        site.addProperty("site_path", "");
        return site;
    }

    private static JsonObject object(Storage storage, String id) {
        for (JsonObject object : storage.objects) {
            if (object.get("id").getAsString().equals(id)) {
                return object;
            }
        }
        return null;
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private static JsonArray array(JsonObject body, String name) {
        return body.has(name) && body.get(name).isJsonArray() ? body.getAsJsonArray(name) : new JsonArray();
    }

    private static List<String> strings(JsonObject body, String name) {
        List<String> list = new ArrayList<String>();
        for (JsonElement element : array(body, name)) {
            list.add(element.getAsString());
        }
        return list;
    }

    private static JsonArray list(JsonElement element) {
        JsonArray list = new JsonArray();
        list.add(element);
        return list;
    }

    /** The page of the list; a request with no page size gets the whole list. */
    private static JsonArray page(JsonArray list, int page, int size) {
        if (size <= 0) {
            return list;
        }
        JsonArray part = new JsonArray();
        long from = (long) Math.max(0, page - 1) * size;
        for (long i = from; i < list.size() && i < from + size; i++) {
            part.add(list.get((int) i));
        }
        return part;
    }
}
