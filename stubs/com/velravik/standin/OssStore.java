/*
 * Stand-in for the Aliyun OSS object store (see PlatformServer), in the path style the OSS SDK uses for
 * an endpoint given as an IP (http://127.0.0.1:port/bucket/key): PutObject, GetObject (with Range),
 * HeadObject, DeleteObject and the multipart upload behind a resumable upload (initiate, upload part,
 * list parts, complete, abort). Objects live in PlatformState.objects under "bucket/key".
 */
package com.velravik.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;

/**
 * Answers OSS object and multipart requests from one in-memory map and never checks the request
 * signature or Authorization header, which real OSS verifies on each request.
 */
public final class OssStore {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    /** Multipart uploads in progress: upload id to its parts by number. */
    private final Map<String, TreeMap<Integer, byte[]>> uploads = new LinkedHashMap<String, TreeMap<Integer, byte[]>>();

    private OssStore() {
    }

    public static void register(PlatformServer server) {
        final OssStore store = new OssStore();
        server.onRaw("/" + SdkRoutes.BUCKET + "/", (request, srv) -> {
            synchronized (srv.state) {
                return store.handle(request, srv.state);
            }
        });
    }

    private NanoHTTPD.Response handle(PlatformServer.Request request, PlatformState state) throws IOException {
        String name = request.path.substring(1);
        Map<String, String> query = PlatformServer.query(request.rawQuery);
        String method = request.method;
        String uploadId = query.get("uploadId");
        if ("POST".equals(method) && query.containsKey("uploads")) {
            uploadId = PlatformState.newToken();
            uploads.put(uploadId, new TreeMap<Integer, byte[]>());
            return xml(200, "InitiateMultipartUploadResult", "<Bucket>" + bucketOf(name) + "</Bucket><Key>"
                    + keyOf(name) + "</Key><UploadId>" + uploadId + "</UploadId>");
        } else if (uploadId != null && !uploads.containsKey(uploadId)) {
            return error(404, "NoSuchUpload", "no such upload");
        } else if ("PUT".equals(method) && uploadId != null) {
            uploads.get(uploadId).put(Integer.valueOf(query.get("partNumber")), request.body);
            return withETag(PlatformServer.reply(200, null, new byte[0]), request.body);
        } else if ("GET".equals(method) && uploadId != null) {
            StringBuilder parts = new StringBuilder("<Bucket>" + bucketOf(name) + "</Bucket><Key>" + keyOf(name)
                    + "</Key><UploadId>" + uploadId + "</UploadId><IsTruncated>false</IsTruncated>");
            for (Map.Entry<Integer, byte[]> part : uploads.get(uploadId).entrySet()) {
                parts.append("<Part><PartNumber>").append(part.getKey()).append("</PartNumber><LastModified>")
                        .append(date()).append("</LastModified><ETag>").append(etag(part.getValue()))
                        .append("</ETag><Size>").append(part.getValue().length).append("</Size></Part>");
            }
            return xml(200, "ListPartsResult", parts.toString());
        } else if ("POST".equals(method) && uploadId != null) {
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            // Joins every part stored under the upload id in part-number order and ignores the
            // part list sent in the request body, which real OSS checks and uses to pick the
            // parts; the ETag is then the MD5 of the whole object, unlike the ETag real OSS gives
            // a multipart object.
            for (byte[] part : uploads.remove(uploadId).values()) {
                whole.write(part);
            }
            state.objects.put(name, whole.toByteArray());
            return xml(200, "CompleteMultipartUploadResult", "<Bucket>" + bucketOf(name) + "</Bucket><Key>"
                    + keyOf(name) + "</Key><ETag>" + etag(whole.toByteArray()) + "</ETag>");
        } else if ("DELETE".equals(method) && uploadId != null) {
            uploads.remove(uploadId);
            return PlatformServer.reply(204, null, new byte[0]);
        } else if ("PUT".equals(method)) {
            state.objects.put(name, request.body);
            return withETag(PlatformServer.reply(200, null, new byte[0]), request.body);
        } else if ("DELETE".equals(method)) {
            state.objects.remove(name);
            return PlatformServer.reply(204, null, new byte[0]);
        } else if (!state.objects.containsKey(name)) {
            return error(404, "NoSuchKey", "The specified key does not exist.");
        }
        byte[] data = state.objects.get(name);
        String range = request.header("Range");
        Matcher matcher = range == null ? null : RANGE.matcher(range);
        NanoHTTPD.Response response;
        if (matcher != null && matcher.matches() && data.length > 0) {
            int from = matcher.group(1).isEmpty() ? 0 : (int) Math.min(Long.parseLong(matcher.group(1)), data.length - 1);
            int to = matcher.group(2).isEmpty() ? data.length - 1
                    : (int) Math.min(Long.parseLong(matcher.group(2)), data.length - 1);
            byte[] part = new byte[Math.max(0, to - from + 1)];
            System.arraycopy(data, from, part, 0, part.length);
            response = PlatformServer.reply(206, "application/octet-stream", part);
            response.addHeader("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        } else if ("HEAD".equals(method)) {
            response = PlatformServer.reply(200, "application/octet-stream", new byte[0]);
            response.addHeader("Content-Length", String.valueOf(data.length));
        } else {
            response = PlatformServer.reply(200, "application/octet-stream", data);
        }
        // Last-Modified is the time of this response, not when the object was stored as on real
        // OSS.
        response.addHeader("Last-Modified", date());
        return withETag(response, data);
    }

    private static NanoHTTPD.Response withETag(NanoHTTPD.Response response, byte[] data) {
        response.addHeader("ETag", etag(data));
        response.addHeader("x-oss-request-id", PlatformState.newToken());
        return response;
    }

    private static String bucketOf(String name) {
        return name.substring(0, name.indexOf('/'));
    }

    private static String keyOf(String name) {
        return name.substring(name.indexOf('/') + 1);
    }

    private static String etag(byte[] data) {
        return "\"" + PlatformState.md5(data).toUpperCase(Locale.US) + "\"";
    }

    private static String date() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    private static NanoHTTPD.Response xml(int status, String root, String inner) {
        NanoHTTPD.Response response = PlatformServer.reply(status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><"
                + root + ">" + inner + "</" + root + ">").getBytes(UTF8));
        response.addHeader("x-oss-request-id", PlatformState.newToken());
        return response;
    }

    private static NanoHTTPD.Response error(int status, String code, String message) {
        // RequestId and HostId are fixed here, whereas real OSS gives each request its own id.
        return xml(status, "Error", "<Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId>");
    }
}
