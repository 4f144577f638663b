/*
 * Stand-in for the video platform cloud (see PlatformServer): the personal cloud-storage routes that the
 * cloud module (com.velravik.cloud, through the video SDK's VelravikCloud) calls on
 * /apiv3/dana_cloud_service: the free service, the user's services and their statistics, binding a
 * service to a device, the cloud drive's file objects (their bytes live in the OSS stand-in), the
 * service catalogue, prices and orders. Orders are created unpaid, and the payment check always
 * refuses them: no order is ever marked paid. State per account, beside the shared PlatformState.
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

public final class CloudRoutes {
    /** Codes of the cloud service: the free service is taken, a service is not opened, an order is unpaid. */
    public static final int FREE_SERVICE_TAKEN = 2020, NOT_OPENED = 7733, ORDER_UNPAID = 5001;
    static final int IPCAM = 1, DOORBELL = 2, STORAGE = 3, PUSH = 4;
    private static final long DAY = 24 * 3600L;

    /** One account's cloud: its services, file objects and orders. */
    static final class Cloud {
        boolean freeTaken;
        final List<JsonObject> services = new ArrayList<JsonObject>();
        final Map<String, JsonObject> objects = new LinkedHashMap<String, JsonObject>();
        final List<JsonObject> orders = new ArrayList<JsonObject>();
        int ids;
    }

    private final Map<String, Cloud> clouds = new LinkedHashMap<String, Cloud>();
    private final PlatformServer server;

    private CloudRoutes(PlatformServer server) {
        this.server = server;
    }

    private Cloud cloud(PlatformServer.Call call) throws PlatformServer.Failure {
        String userId = SdkRoutes.v3Account(call).userId;
        Cloud cloud = clouds.get(userId);
        if (cloud == null) {
            cloud = new Cloud();
            clouds.put(userId, cloud);
        }
        return cloud;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int integer(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    /** The free package every account may claim once: storage, a doorbell and a camera service. */
    private static JsonArray freePackage() {
        JsonArray services = new JsonArray();
        services.add(service(0, STORAGE, "Free cloud storage", 5, 30, 1));
        services.add(service(0, DOORBELL, "Free doorbell recording", 0, 30, 1));
        services.add(service(0, IPCAM, "Free camera recording", 0, 30, 1));
        return services;
    }

    private static JsonObject service(int id, int type, String name, int space, int days, int num) {
        JsonObject service = new JsonObject();
        service.addProperty("service_id", type * 100 + id);
        service.addProperty("service_type", type);
        service.addProperty("service_state", type == DOORBELL ? 3 : 1);
        service.addProperty("service_name", name);
        service.addProperty("space_size", space);
        service.addProperty("time_len", days);
        service.addProperty("num", num);
        service.addProperty("desc", name);
        return service;
    }

    /** A user service opened from a package entry, unbound, running from now for its days. */
    private JsonObject open(Cloud cloud, String userId, JsonObject entry) {
        JsonObject info = entry.deepCopy();
        String id = String.valueOf(++cloud.ids);
        info.addProperty("id", id);
        info.addProperty("cloud_id", "cloud-" + id);
        info.addProperty("order_id", "free-" + id);
        info.addProperty("used_space_size", 0);
        info.addProperty("device_id", "");
        info.addProperty("chan_no", 0);
        info.addProperty("b_used", 0);
        info.addProperty("country", "US");
        info.addProperty("start_time", now());
        info.addProperty("expire_time", now() + integer(entry, "time_len") * DAY);
        info.addProperty("site_path", "/cloud/" + userId + "/");
        info.addProperty("save_site", 0);
        info.addProperty("cloud_url", server.url());
        info.addProperty("cloud_bucket", SdkRoutes.BUCKET);
        info.addProperty("photo_url", server.url());
        info.addProperty("photo_param", "");
        cloud.services.add(info);
        return info;
    }

    private static List<JsonObject> ofType(Cloud cloud, int type) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject service : cloud.services) {
            if (type == 0 || integer(service, "service_type") == type) {
                list.add(service);
            }
        }
        return list;
    }

    private static long usedBytes(Cloud cloud) {
        long used = 0;
        for (JsonObject object : cloud.objects.values()) {
            used += object.get("object_size").getAsLong();
        }
        return used;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject item : list) {
            array.add(item);
        }
        return array;
    }

    private JsonObject object(PlatformServer.Call call, String id) throws PlatformServer.Failure {
        JsonObject object = cloud(call).objects.get(id);
        if (object == null) {
            throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such object " + id);
        }
        return object;
    }

    /** Price of a service: 2 a month for each 50 G (or each device), in the country's currency. */
    private static JsonObject price(PlatformServer.Call call) {
        int months = Math.max(1, call.integer("time_len", 30) / 30);
        int units = Math.max(1, call.integer("space_size", 50) / 50) * Math.max(1, call.integer("num", 1));
        JsonObject price = new JsonObject();
        price.addProperty("total_fee", 2f * months * units);
        price.addProperty("currency", "CN".equals(call.str("country")) ? "RMB" : "USD");
        return price;
    }

    public static void register(final PlatformServer server) {
        final CloudRoutes routes = new CloudRoutes(server);
        final String path = "/apiv3/dana_cloud_service";

        // the free package, with the code saying whether it is taken
        server.on(path, "GetFreeService", call -> {
            if (routes.cloud(call).freeTaken) {
                call.top("code", new JsonPrimitive(FREE_SERVICE_TAKEN));
            }
            JsonObject pack = new JsonObject();
            pack.addProperty("package_id", 1);
            pack.addProperty("expire_time", now() + 30 * DAY);
            pack.addProperty("package_param", freePackage().toString());
            JsonArray list = new JsonArray();
            list.add(pack);
            return list;
        });
        server.on(path, "SetFreeService", call -> {
            Cloud cloud = routes.cloud(call);
            if (cloud.freeTaken || call.integer("package_id", 0) != 1) {
                throw new PlatformServer.Failure(FREE_SERVICE_TAKEN, "free service taken");
            }
            cloud.freeTaken = true;
            for (JsonElement entry : freePackage()) {
                routes.open(cloud, SdkRoutes.v3Account(call).userId, entry.getAsJsonObject());
            }
            return new JsonArray();
        });
        // the services of a type; with devices named, one entry each: the service bound to it or none
        server.on(path, "UserCloudInfo_v2", call -> {
            Cloud cloud = routes.cloud(call);
            List<JsonObject> services = ofType(cloud, call.integer("service_type", 0));
            for (JsonObject service : services) {
                service.addProperty("used_space_size", integer(service, "service_type") == STORAGE ? usedBytes(cloud) : 0);
            }
            JsonArray devices = call.body().getAsJsonArray("device_info");
            if (devices == null || devices.size() == 0) {
                if (services.isEmpty()) {
                    throw new PlatformServer.Failure(NOT_OPENED, "service not opened");
                }
                return array(services);
            }
            JsonArray list = new JsonArray();
            for (JsonElement item : devices) {
                JsonObject device = item.getAsJsonObject(), bound = device;
                for (JsonObject service : services) {
                    if (PlatformServer.string(device, "device_id").equals(PlatformServer.string(service, "device_id"))
                            && integer(device, "chan_no") == integer(service, "chan_no")) {
                        bound = service;
                    }
                }
                list.add(bound);
            }
            return list;
        });
        server.on(path, "GetStatisticalCloudInfo", call -> {
            Cloud cloud = routes.cloud(call);
            int asked = call.integer("service_type", 0);
            JsonArray list = new JsonArray();
            for (int type : new int[]{STORAGE, PUSH, DOORBELL, IPCAM}) {
                if (asked != 0 && asked != type) {
                    continue;
                }
                List<JsonObject> services = ofType(cloud, type);
                int space = 0, days = 0, used = 0;
                for (JsonObject service : services) {
                    space += integer(service, "space_size");
                    days = Math.max(days, integer(service, "time_len"));
                    used += integer(service, "b_used");
                }
                JsonObject info = new JsonObject();
                info.addProperty("service_type", type);
                info.addProperty("state", services.isEmpty() ? 0 : 1);
                info.addProperty("space_size", space);
                info.addProperty("used_space_size", type == STORAGE ? usedBytes(cloud) : 0);
                info.addProperty("num", services.size());
                info.addProperty("used_num", used);
                info.addProperty("time_len", days);
                list.add(info);
            }
            return list;
        });
        server.on(path, "BindServiceToDevice", call -> {
            for (JsonObject service : routes.cloud(call).services) {
                if (PlatformServer.string(service, "id").equals(call.str("id"))) {
                    boolean bind = call.integer("action", 0) == 1;
                    service.addProperty("device_id", bind ? call.need("device_id") : "");
                    service.addProperty("chan_no", bind ? call.integer("chan_no", 1) : 0);
                    service.addProperty("b_used", bind ? 1 : 0);
                    return new JsonArray();
                }
            }
            throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such service");
        });

        // the cloud drive: a folder's objects, or every object whose name holds the key word
        server.on(path, "GetObjectsList", call -> {
            String dir = call.str("dir_id");
            String word = call.str("key_word");
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject object : routes.cloud(call).objects.values()) {
                boolean found = word != null && !word.isEmpty()
                        ? PlatformServer.string(object, "object_name").contains(word)
                        : PlatformServer.string(object, "pre_dir_id").equals(dir);
                if (found) {
                    list.add(object);
                }
            }
            return array(list);
        });
        server.on(path, "GetUploadObjectInfo", call -> {
            Cloud cloud = routes.cloud(call);
            String userId = SdkRoutes.v3Account(call).userId;
            JsonArray list = new JsonArray();
            for (JsonElement item : call.body().getAsJsonArray("objects")) {
                JsonObject info = new JsonObject();
                String name = PlatformServer.string(item.getAsJsonObject(), "object_name");
                info.addProperty("object_name", name);
                info.addProperty("cloud_object_name", "obj" + (++cloud.ids) + "-" + name);
                info.addProperty("site_path", "/cloud/" + userId + "/");
                info.addProperty("bucket", SdkRoutes.BUCKET);
                info.addProperty("host_name", server.url());
                list.add(info);
            }
            return list;
        });
        server.on(path, "ObjectAdd", call -> {
            Cloud cloud = routes.cloud(call);
            JsonObject object = new JsonObject();
            String id = "o" + (++cloud.ids);
            object.addProperty("id", id);
            object.addProperty("pre_dir_id", call.need("pre_dir_id"));
            object.addProperty("object_name", call.need("object_name"));
            object.addProperty("object_type", call.integer("object_type", 3));
            object.addProperty("cloud_object_name", call.str("cloud_object_name"));
            object.addProperty("object_size", call.body().has("object_size") ? call.body().get("object_size").getAsDouble() : 0);
            object.addProperty("flag", call.str("flag"));
            object.addProperty("create_time", now());
            object.addProperty("site_path", call.str("site_path"));
            cloud.objects.put(id, object);
            JsonObject added = new JsonObject();
            added.addProperty("object_id", id);
            JsonArray list = new JsonArray();
            list.add(added);
            return list;
        });
        server.on(path, "ObjectDel", call -> {
            Cloud cloud = routes.cloud(call);
            for (JsonElement id : call.body().getAsJsonArray("object_ids")) {
                JsonObject object = routes.object(call, id.getAsString());
                cloud.objects.remove(id.getAsString());
                call.state().objects.remove(SdkRoutes.BUCKET + "/" + PlatformServer.string(object, "site_path").substring(1)
                        + PlatformServer.string(object, "cloud_object_name"));
            }
            return new JsonArray();
        });
        server.on(path, "ObjectModify", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement item : call.body().getAsJsonArray("objects")) {
                JsonObject change = item.getAsJsonObject();
                JsonObject object = routes.object(call, PlatformServer.string(change, "object_id"));
                object.addProperty("pre_dir_id", PlatformServer.string(change, "pre_dir_id"));
                object.addProperty("object_name", PlatformServer.string(change, "object_name"));
                JsonObject state = new JsonObject();
                state.add("object_id", object.get("id"));
                state.addProperty("state", 0);
                list.add(state);
            }
            return list;
        });
        server.on(path, "GetDownLoadObjectInfo", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : call.body().getAsJsonArray("object_ids")) {
                JsonObject object = routes.object(call, id.getAsString());
                JsonObject info = new JsonObject();
                info.add("object_id", object.get("id"));
                info.addProperty("bucket", SdkRoutes.BUCKET);
                info.add("cloud_object_name", object.get("cloud_object_name"));
                info.addProperty("host_name", server.url());
                info.add("site_path", object.get("site_path"));
                list.add(info);
            }
            return list;
        });

        // the catalogue, prices and orders; no order is ever paid here
        server.on(path, "GetDanaServiceList", call -> {
            routes.cloud(call);
            int type = call.integer("check_item", 0);
            JsonArray list = new JsonArray();
            for (int kind : new int[]{STORAGE, PUSH, DOORBELL, IPCAM}) {
                if (type == 0 || type == kind) {
                    list.add(service(1, kind, "Cloud service " + kind, kind == STORAGE ? 50 : 0, 30, 1));
                }
            }
            return list;
        });
        server.on(path, "GetUserServicesPriceInfo", call -> {
            routes.cloud(call);
            return price(call);
        });
        server.on(path, "UserGetUpdateCloudInfo", call -> {
            routes.cloud(call);
            return price(call);
        });
        server.on(path, "UserOrderCloudAdd", call -> {
            Cloud cloud = routes.cloud(call);
            JsonObject order = price(call);
            order.addProperty("order_id", "order-" + (++cloud.ids));
            order.addProperty("service_id", call.integer("service_id", 0));
            order.addProperty("service_type", call.integer("service_id", 0) / 100);
            order.addProperty("service_state", 1);
            order.addProperty("service_name", "Cloud service");
            order.addProperty("space_size", call.integer("space_size", 0));
            order.addProperty("time_len", call.integer("time_len", 0));
            order.addProperty("num", call.integer("num", 1));
            order.addProperty("country", call.str("country"));
            order.addProperty("create_time", now());
            order.addProperty("state", 0);
            cloud.orders.add(order);
            JsonObject created = new JsonObject();
            created.add("order_id", order.get("order_id"));
            created.add("total_fee", order.get("total_fee"));
            created.addProperty("subject", "Cloud service");
            created.addProperty("details", "Cloud service order");
            return created;
        });
        server.on(path, "UserOrderCloudCheck", call -> {
            routes.cloud(call);
            throw new PlatformServer.Failure(ORDER_UNPAID, "order not paid");
        });
        server.on(path, "UserOrderCloudList", call -> {
            long from = call.integer("start_time", 0), to = call.integer("end_time", Integer.MAX_VALUE);
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject order : routes.cloud(call).orders) {
                long time = order.get("create_time").getAsLong();
                if (time >= from && time <= to) {
                    list.add(order);
                }
            }
            return array(list);
        });
    }
}
