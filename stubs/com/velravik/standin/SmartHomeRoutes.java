/*
 * Stand-in for the video platform cloud's smart-home calls (see PlatformServer), as com.velravik.video's
 * Session makes them, on the shared state: an account's scenes (at home, away, sleep; the one switched
 * to is the current one, each with the work states set for the account's devices), a hub's sub-devices
 * (those the hub reported, which the test-side host puts in as the hub would through hubReportsSubDevice,
 * and those commanded through the hub with IotRunCmd, until deleted through it) with their states,
 * the values commanded and the
 * alarms the hub reported (hubReportsAlarm), a device's state, location and suspend level, positions'
 * addresses and the doorbell actions reported. V3 calls on /apiv3/user (account by session_key), V4
 * ones on /v4/user/device and /v4/user/msg (signed). An id the account does not hold is refused with
 * ERR_NO_DEVICE, a scene it does not have with ERR_PARAM.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class SmartHomeRoutes {
    static final String V3 = VideoPlatformRoutes.V3;
    /** The scenes every account has, their id and type numbered from 1 as SceneType numbers them. */
    static final String[] SCENES = {"At home", "Away", "Sleep"};
    /** IoT commands whose values are read here: the switches (light, socket, switch), brightness, colour. */
    static final String[] SWITCHES = {"903501", "801001", "802001"};
    static final String BRIGHTNESS = "903502", COLOUR = "903503";
    /** The IoT command that deletes a hub's sub-devices, their ids in arg_string. */
    static final String DELETE_SUB_DEVICE = "904502";
    /** WorkState numbers, and PushMsgType's doorbell push. */
    static final int OFF = 0, ON = 1, OFFLINE = 2, DOOR_BELL_PUSH = 51;

    /** What only the smart-home calls keep, per server state. */
    static final class SmartState {
        /** The scenes of each account id, each with the device states set for it ("devices"). */
        final Map<String, JsonArray> scenes = new LinkedHashMap<String, JsonArray>();
        /** The sub-devices each hub reported, by hub id, then sub-device id. */
        final Map<String, Map<String, JsonObject>> subDevices = new LinkedHashMap<String, Map<String, JsonObject>>();
        /** Alarms reported through hubs and doorbell actions reported, as push messages, oldest first. */
        final List<JsonObject> alarms = new ArrayList<JsonObject>();
        final List<JsonObject> doorbell = new ArrayList<JsonObject>();
        /** The location each account id set for its user. */
        final Map<String, String> userLocations = new LinkedHashMap<String, String>();
        long nextId = 1;
    }

    private static final Map<PlatformState, SmartState> SMART = new WeakHashMap<PlatformState, SmartState>();

    private SmartHomeRoutes() {
    }

    static synchronized SmartState smart(PlatformState state) {
        SmartState smart = SMART.get(state);
        if (smart == null) {
            smart = new SmartState();
            SMART.put(state, smart);
        }
        return smart;
    }

    /** The hub reports a paired sub-device: its id, name, class code (ProductType's) and work state (0 off, 1 on, 2 offline). */
    public static void hubReportsSubDevice(PlatformServer server, String hubId, String deviceId, String name, String classCode, int workState) {
        synchronized (server.state) {
            Map<String, JsonObject> subs = smart(server.state).subDevices.get(hubId);
            if (subs == null) {
                subs = new LinkedHashMap<String, JsonObject>();
                smart(server.state).subDevices.put(hubId, subs);
            }
            subs.put(deviceId, subDevice(deviceId, name, classCode, workState));
        }
    }

    /** The hub reports an alarm of its sub-device, of a PushMsgType, with this text. */
    public static void hubReportsAlarm(PlatformServer server, String hubId, String deviceId, int msgType, String text) {
        synchronized (server.state) {
            JsonObject sub = subDevices(server.state, hubId).get(deviceId);
            JsonObject alarm = message(smart(server.state), hubId, msgType, sub == null ? deviceId : PlatformServer.string(sub, "device_name"));
            alarm.addProperty("alarm_rawdevice", deviceId);
            alarm.addProperty("msg_body", text);
            smart(server.state).alarms.add(alarm);
        }
    }

    public static void register(PlatformServer server) {
        registerScenes(server);
        registerSubDevices(server);
        registerDeviceState(server);
    }

    private static void registerScenes(PlatformServer server) {
        server.on(V3, "GetSceneList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement scene : scenes(call.state(), VideoPlatformRoutes.v3(call))) {
                JsonObject entry = scene.getAsJsonObject().deepCopy();
                entry.remove("devices");
                list.add(entry);
            }
            return list;
        });
        server.on(V3, "SetScene", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonObject current = scene(call, account);
            for (JsonElement scene : scenes(call.state(), account)) {
                scene.getAsJsonObject().addProperty("checked", scene == current ? 1 : 0);
            }
            return null;
        });
        server.on(V3, "SetSceneDeviceState", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonObject devices = scene(call, account).getAsJsonObject("devices");
            JsonArray states = VideoPlatformRoutes.array(call.body(), "devices");
            for (JsonElement state : states) {
                hubOf(call.state(), account, PlatformServer.string(state.getAsJsonObject(), "device_id"));
                int workState = integer(state.getAsJsonObject(), "device_state", -1);
                if (workState != OFF && workState != ON) {
                    throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "bad device_state");
                }
            }
            for (JsonElement state : states) {
                devices.add(PlatformServer.string(state.getAsJsonObject(), "device_id"), state.getAsJsonObject().get("device_state"));
            }
            return null;
        });
        server.on(V3, "GetSceneDeviceState", call -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> device : scene(call, VideoPlatformRoutes.v3(call)).getAsJsonObject("devices").entrySet()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("device_id", device.getKey());
                entry.add("device_state", device.getValue());
                list.add(entry);
            }
            return VideoPlatformRoutes.page(call, list);
        });
    }

    private static void registerSubDevices(PlatformServer server) {
        server.on(V3, "SensorDeviceList", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonArray list = new JsonArray();
            for (JsonElement hub : VideoPlatformRoutes.array(call.body(), "center_device_ids")) {
                String hubId = hub.getAsString();
                call.state().deviceOf(account, hubId);
                for (JsonObject sub : subDevices(call.state(), hubId).values()) {
                    JsonObject entry = new JsonObject();
                    entry.add("device_id", sub.get("device_id"));
                    entry.addProperty("center_device_id", hubId);
                    entry.add("device_name", sub.get("device_name"));
                    entry.addProperty("state", workState(call.state(), hubId, PlatformServer.string(sub, "device_id")));
                    list.add(entry);
                }
            }
            return VideoPlatformRoutes.page(call, list);
        });
        server.on(VideoPlatformRoutes.V4[0], "HubSubDeviceList", call -> {
            String hubId = call.need("device_id");
            JsonObject hub = call.state().deviceOf(VideoPlatformRoutes.v4(call), hubId);
            JsonArray list = new JsonArray();
            for (JsonObject sub : subDevices(call.state(), hubId).values()) {
                JsonObject entry = new JsonObject();
                entry.add("class_code", sub.get("class_code"));
                entry.add("device_id", sub.get("device_id"));
                entry.add("like_name", sub.get("device_name"));
                entry.addProperty("online", workState(call.state(), hubId, PlatformServer.string(sub, "device_id")) == OFFLINE ? 0 : 1);
                entry.add("owner_name", hub.get("owner_name"));
                entry.addProperty("hub_id", hubId);
                list.add(entry);
            }
            return VideoPlatformRoutes.page(call, list);
        });
        server.on(V3, "SensorCheckIsAdded", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonArray list = new JsonArray();
            for (JsonElement id : VideoPlatformRoutes.array(call.body(), "device_ids")) {
                JsonObject entry = new JsonObject();
                entry.addProperty("device_id", id.getAsString());
                entry.addProperty("is_added", 0);
                for (JsonObject hub : call.state().devices.values()) {
                    String hubId = PlatformServer.string(hub, "device_id");
                    if (subDevices(call.state(), hubId).containsKey(id.getAsString())) {
                        entry.addProperty("is_added", account.userId.equals(PlatformServer.string(hub, "owner_id")) ? 1 : 2);
                        entry.addProperty("center_device_id", hubId);
                        entry.add("owner_name", hub.get("owner_name"));
                    }
                }
                list.add(entry);
            }
            return list;
        });
        // the alarms of a hub's sub-devices, newest first: of the hub or of one sub-device, and, as
        // Session sends the last message id the caller holds in device_id, only those older than it
        server.on(V3, "PushMsgAdvList", call -> {
            String deviceId = call.need("center_device_id");
            String hubId = hubOf(call.state(), VideoPlatformRoutes.v3(call), deviceId);
            String last = call.str("device_id");
            JsonArray list = new JsonArray();
            List<JsonObject> alarms = smart(call.state()).alarms;
            for (int i = alarms.size() - 1; i >= 0; i--) {
                JsonObject alarm = alarms.get(i);
                if (hubId.equals(PlatformServer.string(alarm, "device_id"))
                        && (hubId.equals(deviceId) || deviceId.equals(PlatformServer.string(alarm, "alarm_rawdevice")))
                        && (last == null || last.isEmpty() || alarm.get("msg_id").getAsLong() < Long.parseLong(last))) {
                    list.add(alarm);
                }
            }
            return VideoPlatformRoutes.page(call, list);
        });
        server.on(V3, "HomelifeDeviceState", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonArray list = new JsonArray();
            for (JsonElement id : VideoPlatformRoutes.array(call.body(), "device_ids")) {
                String deviceId = id.getAsString();
                String hubId = hubOf(call.state(), account, deviceId);
                int workState = workState(call.state(), hubId, deviceId);
                JsonObject entry = new JsonObject();
                entry.addProperty("device_id", deviceId);
                entry.addProperty("center_device_id", hubId.equals(deviceId) ? "" : hubId);
                entry.addProperty("status", workState == OFFLINE ? 0 : 1);
                entry.addProperty("work_status", workState);
                JsonArray onOff = switchOf(call.state(), hubId, deviceId);
                if (onOff != null) {
                    entry.add("switch_status", onOff.get(0));
                }
                JsonArray brightness = ints(call.state(), hubId, deviceId, BRIGHTNESS);
                if (brightness != null && brightness.size() > 0) {
                    entry.add("brightness", brightness.get(0));
                }
                JsonArray colour = ints(call.state(), hubId, deviceId, COLOUR);
                for (int i = 0; colour != null && colour.size() >= 3 && i < 3; i++) {
                    entry.add(new String[]{"color_r", "color_g", "color_b"}[i], colour.get(colour.size() - 3 + i));
                }
                list.add(entry);
            }
            return list;
        });
    }

    private static void registerDeviceState(PlatformServer server) {
        server.on(V3, "QueryDeviceState", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            JsonArray list = new JsonArray();
            for (JsonElement id : VideoPlatformRoutes.array(call.body(), "device_ids")) {
                JsonObject entry = new JsonObject();
                entry.addProperty("device_id", id.getAsString());
                entry.addProperty("state", workState(call.state(), hubOf(call.state(), account, id.getAsString()), id.getAsString()));
                list.add(entry);
            }
            return list;
        });
        // suspend (1) or wake (0) a device; a suspended device works no more (QueryDeviceState reads it off)
        PlatformServer.Route suspend = call -> {
            JsonObject device = call.state().deviceOf(VideoPlatformRoutes.account(call), call.need("device_id"));
            int level = call.integer("level", -1);
            if (level != 0 && level != 1) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "bad level");
            }
            device.addProperty("suspend_level", level);
            return null;
        };
        server.on(V3, "SetSuspend", suspend);
        server.on(VideoPlatformRoutes.V4[0], "SetSuspend", suspend);

        // a doorbell action (1 answered, 2 hung up, 3 not answered) on the device Session names as
        // push_id; DoorBellStateList lists those of the devices asked (else of all the account's), newest first
        PlatformServer.Route report = call -> {
            PlatformState.Account account = VideoPlatformRoutes.account(call);
            JsonObject device = call.state().deviceOf(account, call.need("push_id"));
            int action = call.integer("state", 0);
            if (action < 1 || action > 3) {
                throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "bad state");
            }
            SmartState smart = smart(call.state());
            JsonObject entry = message(smart, call.str("push_id"), DOOR_BELL_PUSH, PlatformServer.string(device, "like_name"));
            entry.addProperty("push_id", call.str("push_id"));
            entry.addProperty("msg_body", account.name);
            entry.addProperty("report_id", "report-" + entry.get("msg_id").getAsLong());
            entry.addProperty("report_state", action);
            smart.doorbell.add(entry);
            return null;
        };
        server.on(V3, "ReportDoorBellState", report);
        server.on(VideoPlatformRoutes.V4[3], "ReportDoorBellState", report);
        server.on(V3, "DoorBellStateList", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            Set<String> ids = new LinkedHashSet<String>();
            for (JsonElement id : VideoPlatformRoutes.array(call.body(), "device_ids")) {
                ids.add(PlatformServer.string(call.state().deviceOf(account, id.getAsString()), "device_id"));
            }
            if (!call.body().has("device_ids")) {
                for (JsonObject device : call.state().devicesOf(account)) {
                    ids.add(PlatformServer.string(device, "device_id"));
                }
            }
            JsonArray list = new JsonArray();
            List<JsonObject> reports = smart(call.state()).doorbell;
            for (int i = reports.size() - 1; i >= 0; i--) {
                if (ids.contains(PlatformServer.string(reports.get(i), "device_id"))) {
                    list.add(reports.get(i));
                }
            }
            return VideoPlatformRoutes.page(call, list);
        });

        // the location of a device (type 2), read back through the device lists, or of the user (type 1)
        server.on(V3, "SetLocation", call -> {
            PlatformState.Account account = VideoPlatformRoutes.v3(call);
            String location = ",".equals(call.str("location")) ? "" : call.str("location");
            int type = call.integer("type", 0);
            if (type == 2) {
                call.state().deviceOf(account, call.need("guid")).addProperty("location", location);
            } else if (type == 1 && (account.userId.equals(call.str("guid")) || account.name.equals(call.str("guid")))) {
                smart(call.state()).userLocations.put(account.userId, location);
            } else {
                throw new PlatformServer.Failure(type == 1 ? PlatformServer.ERR_NO_USER : PlatformServer.ERR_PARAM, "bad guid or type");
            }
            return null;
        });
        // the address of each position: its coordinates ("longitude,latitude") written out, in English (EN) or Chinese (CN)
        server.on(V3, "GetPosInfo", call -> {
            VideoPlatformRoutes.v3(call);
            boolean chinese = "CN".equals(call.str("address_type"));
            JsonArray list = new JsonArray();
            for (JsonElement position : VideoPlatformRoutes.array(call.body(), "positions")) {
                JsonObject entry = position.getAsJsonObject().deepCopy();
                String[] lonLat = String.valueOf(PlatformServer.string(entry, "location")).split(",");
                String address = "";
                try {
                    double lon = Double.parseDouble(lonLat[0]);
                    double lat = Double.parseDouble(lonLat[1]);
                    address = chinese
                            ? String.format(Locale.ROOT, "%s%.4f, %s%.4f", lat < 0 ? "南纬" : "北纬", Math.abs(lat), lon < 0 ? "西经" : "东经", Math.abs(lon))
                            : String.format(Locale.ROOT, "%.4f %s, %.4f %s", Math.abs(lat), lat < 0 ? "S" : "N", Math.abs(lon), lon < 0 ? "W" : "E");
                } catch (RuntimeException noCoordinates) {
                    // no address for a position without coordinates
                }
                entry.addProperty("address", address);
                list.add(entry);
            }
            return list;
        });
    }

    /** The account's scenes, made at its first call; one is current ("checked" 1) once switched to. */
    private static JsonArray scenes(PlatformState state, PlatformState.Account account) {
        JsonArray scenes = smart(state).scenes.get(account.userId);
        if (scenes == null) {
            scenes = new JsonArray();
            for (int i = 0; i < SCENES.length; i++) {
                JsonObject scene = new JsonObject();
                scene.addProperty("scene_id", i + 1);
                scene.addProperty("scene_name", SCENES[i]);
                scene.addProperty("type", i + 1);
                scene.addProperty("checked", 0);
                scene.add("devices", new JsonObject());
                scenes.add(scene);
            }
            smart(state).scenes.put(account.userId, scenes);
        }
        return scenes;
    }

    private static JsonObject scene(PlatformServer.Call call, PlatformState.Account account) throws PlatformServer.Failure {
        for (JsonElement scene : scenes(call.state(), account)) {
            if (scene.getAsJsonObject().get("scene_id").getAsInt() == call.integer("scene_id", -1)) {
                return scene.getAsJsonObject();
            }
        }
        throw new PlatformServer.Failure(PlatformServer.ERR_PARAM, "no such scene");
    }

    private static JsonObject subDevice(String deviceId, String name, String classCode, int workState) {
        JsonObject sub = new JsonObject();
        sub.addProperty("device_id", deviceId);
        sub.addProperty("device_name", name);
        sub.addProperty("class_code", classCode);
        sub.addProperty("state", workState);
        return sub;
    }

    /** A hub's sub-devices: those it reported, then those commanded through it (IotRunCmd) that it did not report. */
    static Map<String, JsonObject> subDevices(PlatformState state, String hubId) {
        Map<String, JsonObject> subs = new LinkedHashMap<String, JsonObject>();
        if (smart(state).subDevices.containsKey(hubId)) {
            subs.putAll(smart(state).subDevices.get(hubId));
        }
        for (String key : VideoPlatformRoutes.video(state).iotValues.keySet()) {
            String[] ids = key.split("/");
            if (ids[0].equals(hubId) && !ids[1].equals("null") && !ids[1].equals(hubId) && !subs.containsKey(ids[1])) {
                subs.put(ids[1], subDevice(ids[1], "", "", ON));
            }
        }
        return subs;
    }

    /** The account's device that reaches the device: the hub that has it as sub-device, else the device itself. */
    static String hubOf(PlatformState state, PlatformState.Account account, String deviceId) throws PlatformServer.Failure {
        for (JsonObject hub : state.devicesOf(account)) {
            String hubId = PlatformServer.string(hub, "device_id");
            if (!hubId.equals(deviceId) && subDevices(state, hubId).containsKey(deviceId)) {
                return hubId;
            }
        }
        state.deviceOf(account, deviceId);
        return deviceId;
    }

    /** A device's work state: offline with its hub or as reported, off while suspended, else as last switched or reported. */
    static int workState(PlatformState state, String hubId, String deviceId) {
        JsonObject hub = state.devices.get(hubId);
        JsonObject device = hubId.equals(deviceId) ? hub : subDevices(state, hubId).get(deviceId);
        if (integer(hub, "online", 1) == 0 || integer(device, "state", ON) == OFFLINE) {
            return OFFLINE;
        }
        if (integer(device, "suspend_level", 0) == 1) {
            return OFF;
        }
        JsonArray onOff = switchOf(state, hubId, deviceId);
        return onOff != null ? onOff.get(0).getAsInt() : integer(device, "state", ON);
    }

    /** The int arguments last commanded for the device (through its hub) under the command; null when none. */
    static JsonArray ints(PlatformState state, String hubId, String deviceId, String cmd) {
        JsonArray value = VideoPlatformRoutes.video(state).iotValues.get(hubId + "/" + (hubId.equals(deviceId) ? null : deviceId) + "/" + cmd);
        return value == null ? null : VideoPlatformRoutes.array(value.get(0).getAsJsonObject(), "arg_int32");
    }

    private static JsonArray switchOf(PlatformState state, String hubId, String deviceId) {
        for (String cmd : SWITCHES) {
            JsonArray value = ints(state, hubId, deviceId, cmd);
            if (value != null && value.size() > 0) {
                return value;
            }
        }
        return null;
    }

    /** A push message of the device, numbered in the order received. */
    private static JsonObject message(SmartState smart, String deviceId, int msgType, String title) {
        JsonObject message = new JsonObject();
        message.addProperty("device_id", deviceId);
        message.addProperty("msg_id", smart.nextId++);
        message.addProperty("msg_type", msgType);
        message.addProperty("msg_title", title);
        message.addProperty("create_time", System.currentTimeMillis() / 1000);
        return message;
    }

    private static int integer(JsonObject object, String name, int fallback) {
        String value = object == null ? null : PlatformServer.string(object, name);
        return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
    }
}
