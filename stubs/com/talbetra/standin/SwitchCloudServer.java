/*
 * Stand-in for the switch cloud REST API (the hosts dev.api.example and control.api.example that
 * StageApi, FirmwareDownloadApi, GhAutoBindPushApi, AutoBindApi and AlexaPairingApi call): one small
 * HTTP server on 127.0.0.1 (com.sun.net.httpserver) serving every path of those base URLs, and keeping
 * the state the calls imply: device info, switch states, the Wi-Fi MAC of each BLE device, firmware
 * versions and files, cloud users, doorbell links and hub pairings. Not started by production code:
 * tests and the app's start command start it; the system property switchmate.cloud (url()) is the
 * setting that points the base URLs at it (ApplicationModule.baseUrl maps a base URL onto it).
 */
package com.talbetra.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SwitchCloudServer {
    public static final String SETTING = "switchmate.cloud";

    private final HttpServer server;
    /** Device info by device id (updatedeviceinfo, get-device-friendly-info). */
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** Switch states by device id: switch0, switch1 (1 on). */
    public final Map<String, int[]> switches = new ConcurrentHashMap<>();
    /** Wi-Fi MAC by BLE device id, as the devices report it. */
    public final Map<String, String> wifiMacs = new ConcurrentHashMap<>();
    /** Firmware: versions by type name, the first the minimum, the last the latest. */
    public final Map<String, List<String>> firmware = new LinkedHashMap<>();
    /** Cloud users by name: password and devices (deviceUUID to DPCSN). */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Doorbell links by trigger id; hub pairings by autoId; control commands received. */
    public final Map<String, JsonObject> links = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> pairings = new ConcurrentHashMap<>();
    public final List<JsonObject> commands = new java.util.concurrent.CopyOnWriteArrayList<>();

    private SwitchCloudServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts on 127.0.0.1 (port 0: any free port) and sets the switchmate.cloud property to url().
     */
    public static SwitchCloudServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        SwitchCloudServer cloud = new SwitchCloudServer(http);
        http.createContext("/", cloud::handle);
        http.start();
        System.setProperty(SETTING, cloud.url());
        return cloud;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(SETTING);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        String[] parts = path.split("/");
        JsonObject body = exchange.getRequestMethod().equals("POST") ? parse(exchange.getRequestBody()) : new JsonObject();
        JsonElement answer;
        switch (path.startsWith("stage/mock/") ? "stage/mock/" : path.startsWith("stage/app-fw/versions/download/") ?
                "download" : path) {
            case "stage/mock":
                answer = body.has("target") ? switchState(body) : new JsonObject();
                break;
            case "stage/mock/":
                answer = parts[2].equals("bdaddr") ? wifiMac(parts[3]) : state(parts[2]);
                break;
            case "stage/gh-direct-api/updatedeviceinfo":
                answer = updateDeviceInfo(body);
                break;
            case "stage/gh-direct-api/get-device-friendly-info":
                answer = devicesInfo(body);
                break;
            case "stage/app-fw/versions/required":
            case "stage/app-fw/versions/list":
                answer = versions(path.endsWith("list"));
                break;
            case "download":
                List<String> known = firmware.get(parts[4]);
                send(exchange, known != null && known.contains(parts[5]) ? 200 : 404,
                        known != null && known.contains(parts[5]) ? firmwareFile(parts[4], parts[5]) : new byte[0]);
                return;
            case "stage/user-manageuser-insert":
                answer = manageUser(body);
                break;
            case "stage/input-output-manage":
                links.put(body.get("triggerId").getAsString(), body);
                answer = new JsonObject();
                break;
            case "stage/control":
                commands.add(body);
                answer = control(body);
                break;
            case "auto-stage/test/gh-auto-bind":
            case "auto-stage/test/alexa-pairing-process":
            case "v1/enable-auto-bind":
                answer = pair(body);
                break;
            case "auto-stage/test/motiondetectedpushapi":
                answer = body;
                break;
            default:
                send(exchange, 404, new byte[0]);
                return;
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject parse(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement switchState(JsonObject request) {
        String id = request.get("deviceId").getAsString();
        int[] state = switches.computeIfAbsent(id, k -> new int[2]);
        int index = request.get("target").getAsString().equals("switch1") ? 1 : 0;
        state[index] = request.get("action").getAsString().equals("TurnOnRequest") ? 1 : 0;
        return desired(id, state);
    }

    private static JsonObject desired(String cmd, int[] state) {
        JsonObject desired = new JsonObject();
        desired.addProperty("cmd", cmd);
        desired.addProperty("light", state[0]);
        desired.addProperty("socket1", state[0]);
        desired.addProperty("socket2", state[1]);
        JsonObject wrapper = new JsonObject();
        wrapper.add("desired", desired);
        JsonObject answer = new JsonObject();
        answer.add("state", wrapper);
        return answer;
    }

    private JsonElement state(String id) {
        JsonObject answer = new JsonObject();
        int[] state = switches.get(id);
        JsonObject info = devices.get(id);
        if (state == null && info == null) {
            return answer;
        }
        JsonObject item = new JsonObject();
        if (state != null) {
            item.add("switch0", number(state[0]));
            item.add("switch1", number(state[1]));
        }
        if (info != null && info.has("bleFiremwareVersion")) {
            JsonObject version = new JsonObject();
            version.addProperty("S", info.get("bleFiremwareVersion").getAsString());
            item.add("bleFwVersion", version);
        }
        answer.add("Item", item);
        return answer;
    }

    private static JsonObject number(int n) {
        JsonObject value = new JsonObject();
        value.addProperty("N", n);
        return value;
    }

    private JsonElement wifiMac(String id) {
        JsonArray items = new JsonArray();
        if (wifiMacs.containsKey(id)) {
            JsonObject mac = new JsonObject();
            mac.addProperty("S", wifiMacs.get(id));
            JsonObject entry = new JsonObject();
            entry.add("wifiMac", mac);
            items.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.add("Items", items);
        return answer;
    }

    private JsonElement updateDeviceInfo(JsonObject request) {
        String id = request.get("deviceId").getAsString();
        JsonObject info = devices.computeIfAbsent(id, k -> {
            JsonObject created = new JsonObject();
            created.add("AppUUID", new JsonArray());
            return created;
        });
        for (Map.Entry<String, JsonElement> field : request.entrySet()) {
            if (!field.getKey().equals("appUUID") && !field.getKey().equals("removeAppUUID")) {
                info.add(field.getKey(), field.getValue());
            }
        }
        JsonArray apps = info.getAsJsonArray("AppUUID");
        if (request.has("appUUID") && !apps.contains(request.get("appUUID"))) {
            apps.add(request.get("appUUID"));
        }
        if (request.has("removeAppUUID")) {
            apps.remove(request.get("removeAppUUID"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", info);
        return answer;
    }

    private JsonElement devicesInfo(JsonObject request) {
        JsonObject data = new JsonObject();
        for (JsonElement id : request.getAsJsonArray("deviceIds")) {
            if (devices.containsKey(id.getAsString())) {
                data.add(id.getAsString(), devices.get(id.getAsString()));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", data);
        return answer;
    }

    private JsonElement versions(boolean list) {
        JsonArray types = new JsonArray();
        for (Map.Entry<String, List<String>> entry : firmware.entrySet()) {
            JsonObject type = new JsonObject();
            type.addProperty("type", entry.getKey());
            if (list) {
                type.add("versions", new Gson().toJsonTree(entry.getValue()));
            } else {
                type.addProperty("min", entry.getValue().get(0));
                type.addProperty("latest", entry.getValue().get(entry.getValue().size() - 1));
            }
            types.add(type);
        }
        JsonObject answer = new JsonObject();
        answer.add("devices", types);
        return answer;
    }

    /**
     * The firmware file: an application package of Nordic's legacy DFU: its manifest, the image
     * (the type and version as text, padded to whole words) and its init packet (any device type,
     * revision, version and SoftDevice, then the image's CRC-16).
     */
    private static byte[] firmwareFile(String type, String version) throws IOException {
        byte[] name = (type + " " + version).getBytes(StandardCharsets.US_ASCII);
        byte[] image = java.util.Arrays.copyOf(name, (name.length + 3) / 4 * 4);
        byte[] init = java.nio.ByteBuffer.allocate(14).order(java.nio.ByteOrder.LITTLE_ENDIAN).putShort((short) -1)
                .putShort((short) -1).putInt(-1).putShort((short) 1).putShort((short) 0xFFFE).putShort((short) crc16(image)).array();
        String manifest = "{\"manifest\":{\"application\":{\"bin_file\":\"application.bin\",\"dat_file\":\"application.dat\"}}}";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (Object[] entry : new Object[][]{{"manifest.json", manifest.getBytes(StandardCharsets.US_ASCII)},
                    {"application.bin", image}, {"application.dat", init}}) {
                zip.putNextEntry(new java.util.zip.ZipEntry((String) entry[0]));
                zip.write((byte[]) entry[1]);
            }
        }
        return bytes.toByteArray();
    }

    /** CRC-16/CCITT (polynomial 0x1021, from 0xFFFF), the checksum of the legacy init packet. */
    public static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1 ^ 0x1021) & 0xFFFF : crc << 1 & 0xFFFF;
            }
        }
        return crc;
    }

    private JsonElement manageUser(JsonObject request) {
        JsonObject answer = new JsonObject();
        String name = request.has("username") ? request.get("username").getAsString() : "";
        JsonObject user = users.get(name);
        if (user != null && !user.get("password").equals(request.get("password"))) {
            answer.addProperty("success", false);
            answer.addProperty("reason", "wrong password");
            return answer;
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", UUID.randomUUID().toString());
            user.add("password", request.get("password"));
            user.add("devices", new JsonObject());
            users.put(name, user);
        }
        JsonObject owned = user.getAsJsonObject("devices");
        if (request.has("devices")) {
            for (JsonElement device : request.getAsJsonArray("devices")) {
                JsonObject d = device.getAsJsonObject();
                owned.add(d.get("deviceUUID").getAsString(), d.get("DPCSN"));
            }
        }
        if (request.has("removeDevice")) {
            owned.remove(request.getAsJsonObject("removeDevice").get("deviceUUID").getAsString());
        }
        JsonObject data = new JsonObject();
        data.add("id", user.get("id"));
        data.addProperty("username", name);
        answer.addProperty("success", true);
        answer.add("data", data);
        return answer;
    }

    private JsonElement control(JsonObject request) {
        String id = request.get("deviceId").getAsString();
        int[] state = switches.computeIfAbsent(id, k -> new int[2]);
        return desired(request.get("cmd").getAsString(), state);
    }

    /**
     * A new pairing gets an autoId and a pairing code valid for ten minutes; a request naming its
     * autoId renews that pairing.
     */
    private JsonElement pair(JsonObject request) {
        String autoId = request.has("autoId") ? request.get("autoId").getAsString() : UUID.randomUUID().toString();
        JsonObject pairing = new JsonObject();
        pairing.addProperty("autoId", autoId);
        pairing.addProperty("pairingCode", String.format(Locale.US, "%06d", Math.abs(autoId.hashCode()) % 1000000));
        pairing.addProperty("pairingCodeExpiresAt", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() + 10 * 60 * 1000)));
        pairings.put(autoId, pairing);
        return pairing;
    }
}
