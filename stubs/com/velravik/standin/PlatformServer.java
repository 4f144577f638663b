/*
 * Stand-in for the video platform cloud that the SDKs talk to: the CMS API (V3 /apiv3/..., V4 /v4/...,
 * V5 /v5/... and /apiv5/...; every call a JSON POST whose "cmd" picks the operation), the DNS query
 * service (QueryA on /query) and the Aliyun OSS object store. One small HTTP server on 127.0.0.1
 * (NanoHTTPD, which sends header names as given, as the OSS client needs), with one shared
 * PlatformState (accounts, devices, cloud records, objects).
 * Not started by production code: tests and the app's start command start it, and a setting points the
 * SDKs at url() (com.velravik.sdk.Velravik.Builder.setServer, or the system property velravik.server).
 *
 * Adding routes: each part puts its routes in its own class of this package, named in ROUTE_CLASSES,
 * with a static method register(PlatformServer); start() calls each one present. A JSON route is
 * on(path, cmd, route): the route returns the response's "body" (or throws Failure for an error code)
 * and the server wraps it as {"cmd","request_id","code":0,"msg","count","body"}. onRaw(pathPrefix, ...)
 * takes the whole request and makes the whole response (as OSS does).
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoHTTPD;

public final class PlatformServer {
    /** Route classes of this package, one per part; each has a static register(PlatformServer). */
    private static final String[] ROUTE_CLASSES = {
            "SdkRoutes", "OssStore", "VideoPlatformRoutes", "VideoDeviceRoutes", "FamilyRoutes", "HomeMemberRoutes",
            "SmartHomeRoutes", "MessageRoutes", "ServiceRoutes"};
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public interface Route {
        JsonElement handle(Call call) throws Failure;
    }

    public interface RawRoute {
        NanoHTTPD.Response handle(Request request, PlatformServer server) throws IOException;
    }

    /** A request as it came: method, path, raw query, headers (names in lower case) and body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String rawQuery;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String path, String rawQuery, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.rawQuery = rawQuery;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** A platform error: the response carries this code (not 0) and message. */
    public static class Failure extends Exception {
        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Error codes the stand-in answers with. */
    public static final int ERR_PARAM = 100001, ERR_NO_CMD = 100002, ERR_TOKEN = 100003, ERR_SIGN = 100004,
            ERR_USER_EXISTS = 100005, ERR_NO_USER = 100006, ERR_PASSWORD = 100007, ERR_CODE = 100008,
            ERR_DEVICE_OWNED = 100009, ERR_NO_DEVICE = 100010;

    /** One JSON call: the request's path, query, headers and JSON. */
    public final class Call {
        public final String path;
        public final Map<String, String> query;
        public final Request request;
        public final String text;
        public final JsonObject json;
        final JsonObject top = new JsonObject();

        Call(Request request, String path, Map<String, String> query, String text, JsonObject json) {
            this.request = request;
            this.path = path;
            this.query = query;
            this.text = text;
            this.json = json;
        }

        public PlatformState state() {
            return state;
        }

        public PlatformServer server() {
            return PlatformServer.this;
        }

        public String cmd() {
            return string(json, "cmd");
        }

        public String header(String name) {
            return request.header(name);
        }

        /** The request's "body" object (empty when absent). */
        public JsonObject body() {
            JsonElement body = json.get("body");
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** A string member of the request body, or of the request itself; null when absent. */
        public String str(String name) {
            String value = string(body(), name);
            return value != null ? value : string(json, name);
        }

        public String need(String name) throws Failure {
            String value = str(name);
            if (value == null || value.isEmpty()) {
                throw new Failure(ERR_PARAM, "missing " + name);
            }
            return value;
        }

        public int integer(String name, int fallback) {
            String value = str(name);
            return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
        }

        /** Adds a member beside "body" in the response. */
        public void top(String name, JsonElement value) {
            top.add(name, value);
        }

        /** The account whose token the V5 URL carries (?token=...). */
        public PlatformState.Account v5Account() throws Failure {
            return state.byToken(query.get("token"));
        }

        /** The account of a V4 call, after checking Dana-Time, Auth and Signature. */
        public PlatformState.Account v4Account() throws Failure {
            PlatformState.Account account = state.byToken(header("Auth"));
            String time = header("Dana-Time");
            String expected = PlatformState.md5(time + PlatformState.md5(PlatformState.md5(account.password)
                    + account.token) + text);
            if (time == null || !expected.equals(header("Signature"))) {
                throw new Failure(ERR_SIGN, "bad signature");
            }
            return account;
        }
    }

    public final PlatformState state = new PlatformState();
    private final NanoHTTPD http;
    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
    private final Map<String, RawRoute> rawRoutes = new ConcurrentHashMap<String, RawRoute>();

    private PlatformServer(int port) {
        http = new NanoHTTPD("127.0.0.1", port) {
            @Override
            public Response serve(IHTTPSession session) {
                try {
                    String length = session.getHeaders().get("content-length");
                    byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
                    new DataInputStream(session.getInputStream()).readFully(body);
                    return dispatch(new Request(session.getMethod().name(), session.getUri(),
                            session.getQueryParameterString(), session.getHeaders(), body));
                } catch (Throwable e) {
                    e.printStackTrace();
                    return reply(500, "text/plain", String.valueOf(e).getBytes(UTF8));
                }
            }
        };
    }

    /** Starts a server with every route class present; port 0 takes a free port. */
    public static PlatformServer start(int port) throws IOException {
        PlatformServer server = new PlatformServer(port);
        for (String name : ROUTE_CLASSES) {
            try {
                Class.forName(PlatformServer.class.getPackage().getName() + "." + name)
                        .getMethod("register", PlatformServer.class).invoke(null, server);
            } catch (ClassNotFoundException absent) {
                // that part has no routes yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        server.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return server;
    }

    public int port() {
        return http.getListeningPort();
    }

    /** The base URL, http://127.0.0.1:port, with no slash at the end. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop();
    }

    /** Adds a JSON route; a second route for the same path and cmd is refused. */
    public void on(String path, String cmd, Route route) {
        if (routes.put(path + "#" + cmd, route) != null) {
            throw new IllegalStateException("route defined twice: " + path + " " + cmd);
        }
    }

    /** Adds a route for every request whose path starts with the prefix. */
    public void onRaw(String pathPrefix, RawRoute route) {
        rawRoutes.put(pathPrefix, route);
    }

    private NanoHTTPD.Response dispatch(Request request) throws IOException {
        for (Map.Entry<String, RawRoute> raw : rawRoutes.entrySet()) {
            if (request.path.startsWith(raw.getKey())) {
                return raw.getValue().handle(request, this);
            }
        }
        String text = new String(request.body, UTF8);
        JsonObject json;
        try {
            json = new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException notJson) {
            return reply(400, "text/plain", "JSON expected".getBytes(UTF8));
        }
        Call call = new Call(request, request.path, query(request.rawQuery), text, json);
        JsonObject response = new JsonObject();
        response.addProperty("cmd", call.cmd());
        response.add("request_id", json.get("request_id"));
        Route route = routes.get(request.path + "#" + call.cmd());
        try {
            if (route == null) {
                throw new Failure(ERR_NO_CMD, "no such cmd on " + request.path);
            }
            JsonElement body;
            synchronized (state) {
                body = route.handle(call);
            }
            response.addProperty("code", 0);
            response.addProperty("msg", "OK");
            response.addProperty("count", body != null && body.isJsonArray() ? ((JsonArray) body).size() : 0);
            if (body != null) {
                response.add("body", body);
            }
            for (Map.Entry<String, JsonElement> extra : call.top.entrySet()) {
                response.add(extra.getKey(), extra.getValue());
            }
        } catch (Failure failure) {
            response.addProperty("code", failure.code);
            response.addProperty("msg", failure.getMessage());
        }
        return reply(200, "application/json; charset=utf-8", response.toString().getBytes(UTF8));
    }

    /** A response with this status, content type (or none) and body. */
    public static NanoHTTPD.Response reply(final int status, String type, byte[] data) {
        NanoHTTPD.Response.IStatus code = new NanoHTTPD.Response.IStatus() {
            @Override
            public String getDescription() {
                return status + " " + (status < 300 ? "OK" : "Error");
            }

            @Override
            public int getRequestStatus() {
                return status;
            }
        };
        NanoHTTPD.Response response = NanoHTTPD.newFixedLengthResponse(code, type, new ByteArrayInputStream(data), data.length);
        response.setGzipEncoding(false);
        return response;
    }

    public static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }
}
