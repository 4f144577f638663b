/*
 * Stand-in for the video platform's personal cloud storage (see PlatformServer): the routes
 * com.velravik.video's VelravikCloud calls on /apiv3/dana_cloud_service beside those SdkRoutes serves
 * there (record lists and play info, tokens, device servers, pay web servers), on the shared state.
 * Each account keeps its file objects (their bytes in the OSS store under SdkRoutes.BUCKET, below its
 * storage's site path) and its cloud services: the free package taken once (personal storage, a
 * camera's and a doorbell's recording), each bound to a device channel or not. The catalogue holds
 * VideoPlatformRoutes' camera plans beside doorbell recording, personal storage and push; an order is
 * created unpaid and a payment is never confirmed.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
    /** Codes of the cloud service: the free package is taken; no service of the asked type is opened. */
    static final int FREE_TAKEN = 2020, NOT_OPENED = 7733;
    /** The free package, once per account, its services running for 30 days. */
    static final int FREE_PACKAGE = 1, FREE_DAYS = 30;
    /** Service types, as ServiceType numbers them. */
    static final int IPCAM = 1, DOORBELL = 2, PERSONAL_STORAGE = 3, PUSH = 4;
    /**
     * The catalogue by service id (from 1): VideoPlatformRoutes' two camera plans, then doorbell
     * recording, personal storage and push; each one's type, days of records kept and price a month
     * in US dollars (storage: for each 50 G).
     */
    static final int[] TYPES = {IPCAM, IPCAM, DOORBELL, PERSONAL_STORAGE, PUSH};
    static final String[] NAMES = {VideoPlatformRoutes.PLANS[0], VideoPlatformRoutes.PLANS[1], "Doorbell recording",
            "Personal cloud storage", "Push messages"};
    static final int[] DAYS = {7, 30, 30, 0, 0};
    static final double[] MONTHLY = {VideoPlatformRoutes.PRICES[0], VideoPlatformRoutes.PRICES[1], 1.99, 0.99, 0.49};
    /** The free package's services: 5 G of storage, the 7-day camera plan and doorbell recording. */
    static final int FREE_STORAGE_GB = 5;
    static final int[] FREE_SERVICES = {4, 1, 3};
    private static final long DAY = 24 * 3600L;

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
                    call.state().objects.remove(SdkRoutes.BUCKET + "/" + key(object));
                }
            }
            return null;
        });
        server.on(CLOUD, "ObjectModify", call -> {
            Storage storage = storage(call);
            JsonArray states = new JsonArray();
            for (JsonElement change : VideoPlatformRoutes.array(call.body(), "objects")) {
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
        // where a new file is to be put (below the account's site path), and where a stored one is read
        server.on(CLOUD, "GetUploadObjectInfo", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonArray list = new JsonArray();
            for (JsonElement object : VideoPlatformRoutes.array(call.body(), "objects")) {
                JsonObject info = site(server, account);
                info.add("object_name", object.getAsJsonObject().get("object_name"));
                info.addProperty("cloud_object_name", "file-" + VideoPlatformRoutes.video(call.state()).nextId++ + "-"
                        + PlatformServer.string(object.getAsJsonObject(), "object_name"));
                list.add(info);
            }
            return list;
        });
        server.on(CLOUD, "GetDownLoadObjectInfo", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            Storage storage = storage(call, account);
            JsonArray list = new JsonArray();
            for (String id : strings(call.body(), "object_ids")) {
                JsonObject object = object(storage, id);
                if (object != null) {
                    JsonObject info = site(server, account);
                    info.addProperty("object_id", id);
                    info.add("cloud_object_name", object.get("cloud_object_name"));
                    if (object.has("site_path")) {
                        info.add("site_path", object.get("site_path"));
                    }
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
            url.addProperty("param", key(object));
            return list(url);
        });
    }

    private static void registerServices(final PlatformServer server) {
        server.on(CLOUD, "GetDanaServiceList", call -> {
            VideoPlatformRoutes.v3(call);
            int type = call.integer("check_item", 0);
            JsonArray list = new JsonArray();
            for (int id = 1; id <= TYPES.length; id++) {
                if (type == 0 || type == TYPES[id - 1]) {
                    list.add(plan(id));
                }
            }
            return list;
        });
        // the free package, offered while not taken and listed with code 2020 once it is
        server.on(CLOUD, "GetFreeService", call -> {
            if (storage(call).freeTaken) {
                call.top("code", new JsonPrimitive(FREE_TAKEN));
            }
            JsonObject free = new JsonObject();
            free.addProperty("package_id", FREE_PACKAGE);
            free.addProperty("expire_time", System.currentTimeMillis() / 1000 + FREE_DAYS * DAY);
            free.addProperty("package_param", freePackage().toString());
            return list(free);
        });
        server.on(CLOUD, "SetFreeService", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            Storage storage = storage(call, account);
            if (storage.freeTaken) {
                throw new PlatformServer.Failure(FREE_TAKEN, "free package taken");
            }
            if (call.integer("package_id", 0) != FREE_PACKAGE) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such free package");
            }
            storage.freeTaken = true;
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement entry : freePackage()) {
                JsonObject service = entry.getAsJsonObject().deepCopy();
                String id = "cloud-" + VideoPlatformRoutes.video(call.state()).nextId++;
                service.addProperty("id", id);
                service.addProperty("cloud_id", id);
                service.addProperty("order_id", "free-" + id);
                service.addProperty("b_used", 0);
                service.addProperty("device_id", "");
                service.addProperty("chan_no", 0);
                service.addProperty("used_space_size", 0);
                service.addProperty("country", "US");
                service.addProperty("start_time", now);
                service.addProperty("expire_time", now + FREE_DAYS * DAY);
                if (service.get("service_type").getAsInt() == PERSONAL_STORAGE) {
                    // where the files of the storage are kept and read
                    JsonObject site = site(server, account);
                    service.add("site_path", site.get("site_path"));
                    service.addProperty("save_site", 0);
                    service.add("cloud_url", site.get("host_name"));
                    service.add("cloud_bucket", site.get("bucket"));
                    service.add("photo_url", site.get("host_name"));
                    service.addProperty("photo_param", "");
                }
                storage.services.add(service);
            }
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
        // the services of a type (7733 when none is opened); with devices named, one entry each:
        // the service bound to it, or the device alone
        server.on(CLOUD, "UserCloudInfo_v2", call -> {
            Storage storage = storage(call);
            List<JsonObject> services = ofType(storage, call.integer("service_type", 0));
            JsonArray devices = VideoPlatformRoutes.array(call.body(), "device_info");
            JsonArray list = new JsonArray();
            for (JsonObject service : services) {
                if (service.get("service_type").getAsInt() == PERSONAL_STORAGE) {
                    service.addProperty("used_space_size", usedBytes(storage));
                }
                if (devices.size() == 0) {
                    list.add(service);
                }
            }
            if (devices.size() == 0 && list.size() == 0) {
                throw new PlatformServer.Failure(NOT_OPENED, "service not opened");
            }
            for (JsonElement device : devices) {
                JsonElement entry = device;
                for (JsonObject service : services) {
                    entry = boundTo(service, list(device)) ? service : entry;
                }
                list.add(entry);
            }
            return list;
        });
        server.on(CLOUD, "DeviceGetCloudState", call -> {
            Storage storage = storage(call);
            JsonArray list = new JsonArray();
            for (JsonElement device : VideoPlatformRoutes.array(call.body(), "device_info")) {
                JsonObject state = device.getAsJsonObject().deepCopy();
                int opened = 0;
                for (JsonObject service : storage.services) {
                    opened = boundTo(service, list(device)) ? 1 : opened;
                }
                state.addProperty("state", opened);
                list.add(state);
            }
            return list;
        });
        // one entry for each type asked (all four for ALL), opened when the account has a service of it
        server.on(CLOUD, "GetStatisticalCloudInfo", call -> {
            Storage storage = storage(call);
            int asked = call.integer("service_type", 0);
            JsonArray list = new JsonArray();
            for (int type : new int[]{PERSONAL_STORAGE, PUSH, DOORBELL, IPCAM}) {
                if (asked != 0 && asked != type) {
                    continue;
                }
                List<JsonObject> services = ofType(storage, type);
                int used = 0, space = 0, days = 0;
                for (JsonObject service : services) {
                    used += service.get("b_used").getAsInt();
                    space += service.get("space_size").getAsInt();
                    days = Math.max(days, service.get("time_len").getAsInt());
                }
                JsonObject sum = new JsonObject();
                sum.addProperty("service_type", type);
                sum.addProperty("state", services.isEmpty() ? 0 : 1);
                sum.addProperty("space_size", space);
                sum.addProperty("used_space_size", type == PERSONAL_STORAGE ? usedBytes(storage) : 0);
                sum.addProperty("num", services.size());
                sum.addProperty("used_num", used);
                sum.addProperty("time_len", days);
                list.add(sum);
            }
            return list;
        });
        // a message links to a record when the device has one covering the message's time
        server.on(CLOUD, "CheckMsgIsLinkRecord", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonArray list = new JsonArray();
            for (JsonElement element : VideoPlatformRoutes.array(call.body(), "infos")) {
                JsonObject info = element.getAsJsonObject();
                String deviceId = PlatformServer.string(info, "device_id");
                call.state().deviceOf(account, deviceId);
                long time = info.get("cur_time").getAsLong();
                int linked = 0;
                for (JsonObject record : SdkRoutes.records(call, deviceId)) {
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
            fee.addProperty("total_fee", fee(call));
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
            double fee = fee(call);
            JsonObject order = plan(call.integer("service_id", 0));
            order.addProperty("order_id", "order-" + VideoPlatformRoutes.video(call.state()).nextId++);
            order.addProperty("owner_id", account.userId);
            order.addProperty("space_size", call.integer("space_size", 0));
            order.addProperty("time_len", call.integer("time_len", 0));
            order.addProperty("num", call.integer("num", 1));
            order.add("country", call.body().get("country"));
            order.addProperty("currency", "USD");
            order.addProperty("total_fee", fee);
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

    /**
     * A service of the catalogue, for one device (storage: 50 G); its state is the kind of records it
     * keeps: all the time for a camera, a doorbell's, none for storage and push.
     */
    private static JsonObject plan(int id) throws PlatformServer.Failure {
        if (id < 1 || id > TYPES.length) {
            throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such service " + id);
        }
        int type = TYPES[id - 1];
        JsonObject plan = new JsonObject();
        plan.addProperty("service_id", id);
        plan.addProperty("service_type", type);
        plan.addProperty("service_state", type == IPCAM ? 1 : type == DOORBELL ? 3 : 0);
        plan.addProperty("service_name", NAMES[id - 1]);
        plan.addProperty("desc", NAMES[id - 1]);
        plan.addProperty("space_size", type == PERSONAL_STORAGE ? 50 : 0);
        plan.addProperty("time_len", DAYS[id - 1]);
        plan.addProperty("num", 1);
        return plan;
    }

    /** The free package's services, as GetFreeService lists them and SetFreeService opens them. */
    private static JsonArray freePackage() throws PlatformServer.Failure {
        JsonArray services = new JsonArray();
        for (int id : FREE_SERVICES) {
            JsonObject service = plan(id);
            if (TYPES[id - 1] == PERSONAL_STORAGE) {
                service.addProperty("space_size", FREE_STORAGE_GB);
            }
            services.add(service);
        }
        return services;
    }

    /** The price asked: the service's price a month, for each month, each 50 G of storage and each one bought. */
    private static double fee(PlatformServer.Call call) throws PlatformServer.Failure {
        int id = call.integer("service_id", 0);
        plan(id);
        int months = Math.max(1, Math.round(call.integer("time_len", 30) / 30f));
        int units = TYPES[id - 1] == PERSONAL_STORAGE ? Math.max(1, call.integer("space_size", 50) / 50) : 1;
        return Math.round(MONTHLY[id - 1] * months * units * Math.max(1, call.integer("num", 1)) * 100) / 100.0;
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

    /**
     * Where the stand-in keeps the account's files: its OSS store (the OSS client takes a host with
     * a scheme), the bucket, and the account's folder; a site path begins with "/", which the OSS
     * code drops when it makes an object's key.
     */
    private static JsonObject site(PlatformServer server, PlatformState.Account account) {
        JsonObject site = new JsonObject();
        site.addProperty("bucket", SdkRoutes.BUCKET);
        site.addProperty("host_name", server.url());
        site.addProperty("site_path", "/cloud/" + account.userId + "/");
        return site;
    }

    /** The key of a file object's bytes in the bucket: its site path less the "/", then its cloud name. */
    private static String key(JsonObject object) {
        String path = nonNull(PlatformServer.string(object, "site_path"));
        return (path.startsWith("/") ? path.substring(1) : path) + PlatformServer.string(object, "cloud_object_name");
    }

    private static List<JsonObject> ofType(Storage storage, int type) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject service : storage.services) {
            if (type == 0 || service.get("service_type").getAsInt() == type) {
                list.add(service);
            }
        }
        return list;
    }

    /** The bytes the account's files take. */
    private static long usedBytes(Storage storage) {
        long used = 0;
        for (JsonObject object : storage.objects) {
            used += object.has("object_size") ? (long) object.get("object_size").getAsDouble() : 0;
        }
        return used;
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

    private static List<String> strings(JsonObject body, String name) {
        List<String> list = new ArrayList<String>();
        for (JsonElement element : VideoPlatformRoutes.array(body, name)) {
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
        return size <= 0 ? list : SdkRoutes.page(list, page, size);
    }
}
