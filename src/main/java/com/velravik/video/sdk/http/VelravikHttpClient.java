/*
 * Runs each Request synchronously through one shared OkHttpClient and turns the reply or the
 * failure into a Response instead of throwing. When the velravik.server property is set, execute
 * rewrites the URL's scheme, host and port to that server and sends without a proxy;
 * getSettingHost reads the same property. A URL that will not parse becomes a client exception, an
 * address that cannot be reached becomes UnReachable, other I/O errors become NetworkError, and a
 * status outside 200 to 299 becomes a server exception holding that status.
 */
package com.velravik.video.sdk.http;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.exception.HttpServerException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.HttpBody;
import com.velravik.video.sdk.http.request.content.StringBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.platform.logput.LogPut;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * The video SDK's HTTP client; OkHttp does the wire work.
 */
public class VelravikHttpClient {

    /**
     * Setting (system property, shared with com.velravik.sdk): the base URL of the stand-in platform
     * on this machine, "http://host:port". When it is set, every request and name look-up of the video
     * SDK goes there over plain HTTP, whatever host, address or port its URL names.
     */
    public static final String SERVER_SETTING = "velravik.server";

    private static final VelravikHttpClient INSTANCE = new VelravikHttpClient();

    /**
     * Connects time out after 10 seconds and reads after 20; the proxy-free client built per
     * request keeps these limits.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    private VelravikHttpClient() {
    }

    /**
     * The context is ignored and every call returns the same instance, so all callers share one
     * OkHttpClient.
     */
    public static VelravikHttpClient newApacheHttpClient(Context context) {
        return INSTANCE;
    }

    /** The stand-in's host from the setting, or null when requests go where their URLs say. */
    public static String getSettingHost() {
        HttpUrl server = setting();
        return server == null ? null : server.host();
    }

    private static HttpUrl setting() {
        String server = System.getProperty(SERVER_SETTING);
        // An unset or empty property gives null, and so does a value HttpUrl cannot parse, such as
        // one without an http or https scheme; in each case nothing is redirected.
        return TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
    }

    public Response execute(Request request) {
        try {
            HttpUrl url = HttpUrl.parse(request.getUrl());
            // A URL that does not parse never reaches the network; it comes back as a Response
            // with status 0 and a ParameterException.
            if (url == null) {
                throw new HttpClientException(HttpClientException.ClientException.ParameterException);
            }
            OkHttpClient httpClient = client;
            HttpUrl server = setting();
            if (server != null) {
                // Only the scheme, host and port change. Example: a request to an https URL on
                // port 443, with a setting on port 8080, goes over http to the setting's host on
                // port 8080, keeping the same path and query.
                url = url.newBuilder().scheme("http").host(server.host()).port(server.port()).build();
                // The property is read on every call, so changing it takes effect on the next
                // request; the derived client keeps the shared timeouts.
                httpClient = client.newBuilder().proxy(Proxy.NO_PROXY).build();
            }
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
            if (request.getHeaders() != null) {
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    // header replaces any earlier value with the same name instead of adding a
                    // second one.
                    builder.header(header.getKey(), header.getValue());
                }
            }
            HttpBody body = request.getHttpBody();
            // A missing body becomes an empty one, because OkHttp's put and post need a body; a
            // content type MediaType cannot parse sends the body with no content type.
            RequestBody requestBody = body == null ? RequestBody.create(null, new byte[0])
                    : RequestBody.create(MediaType.parse(body.getContentType()), body.getBytes());
            switch (request.getMethod()) {
                case Get:
                    // GET sends no body, so the prepared one is dropped.
                    builder.get();
                    break;
                case Put:
                    builder.put(requestBody);
                    break;
                case Delete:
                    builder.delete(requestBody);
                    break;
                // Post and any other method land here and send the body as POST.
                default:
                    builder.post(requestBody);
            }
            // This blocks the calling thread until the reply arrives or a timeout throws an
            // IOException.
            okhttp3.Response reply = httpClient.newCall(builder.build()).execute();
            try {
                // The whole body is read into a string before the reply is closed.
                String text = reply.body() == null ? null : reply.body().string();
                // A failing status keeps its text, so callers get the error body together with the
                // HttpServerException.
                HttpException exception = reply.isSuccessful() ? null : new HttpServerException(reply.code());
                // Only string bodies that got a reply text are logged, with the request string
                // paired with the reply.
                if (body instanceof StringBody && text != null) {
                    LogPut.putLog(((StringBody) body).string, text);
                }
                return new Response(request, reply.code(), text, exception);
            } finally {
                // Closing releases the connection even when reading the body throws.
                reply.close();
            }
        } catch (HttpClientException e) {
            // Status 0 marks that no HTTP reply was received.
            return new Response(request, 0, null, e);
        } catch (ConnectException | NoRouteToHostException | UnknownHostException e) {
            // These three mean no connection was made: it was refused, there was no route, or the
            // host name did not resolve.
            return new Response(request, 0, null, new HttpNetException(HttpNetException.NetException.UnReachable, e));
        } catch (IOException e) {
            // Any other I/O failure, including timeouts and a body that breaks while being read,
            // counts as NetworkError.
            return new Response(request, 0, null, new HttpNetException(HttpNetException.NetException.NetworkError, e));
        }
    }
}
