/*
 * Fetches a Braintree client token in two stages. fetchClientToken asks the cloud service for pay
 * web servers and takes the first server's URL as the host. fetch then posts a JSON request built
 * from the logged-in user's token to that host's client-token path. The parsed ClientTokenResponse
 * either goes into UserCache when saveCache is true or goes to the callback when it is false,
 * never both. Network and parse failures take the same path with null. Results arrive on a new Rx
 * thread or on OkHttp's callback thread, not on the caller's thread.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.sdk.cloud.storage.entity.PayWebServer;
import com.velravik.oss.util.LogUtil;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

public class ClientTokenHelper {

    public interface ClientTokenCallback {
        void clientToken(ClientTokenResponse response);
    }

    /**
     * Each call builds its own OkHttpClient with 10-second connect, write and read timeouts.
     */
    private static void fetch(boolean saveCache, ClientTokenCallback callback, String host) {
        // The log masks the token and shows only whether it is null.
        LogUtil.e("Braintree", "登录token：" + (UserCache.getCache().getUser().getToken() == null ? "null" : "***"));
        ClientTokenRequest request = new ClientTokenRequest(UserCache.getCache().getUser().getToken(), 1);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(request));
        Request.Builder builder1 = new Request.Builder();
        builder1.url(host + BraintreeConst.PATH_GET_CLIENT_TOKEN);
        builder1.post(body);
        client.newCall(builder1.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("Braintree", "获取client_token失败：" + (e.getMessage() == null ? "unknown" : e.getMessage()));
                if (saveCache) {
                    UserCache.getCache().setClientTokenResponse(null);
                } else {
                    if (callback != null) {
                        callback.clientToken(null);
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                LogUtil.e("Braintree", "获取client_token成功");
                // The HTTP status is not checked; any body Gson can parse is delivered, and a
                // parse exception is handled like a network failure.
                try {
                    ClientTokenResponse clientTokenResponse = gson.fromJson(responseBody, ClientTokenResponse.class);
                    if (saveCache) {
                        UserCache.getCache().setClientTokenResponse(clientTokenResponse);
                    } else {
                        if (callback != null) {
                            callback.clientToken(clientTokenResponse);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e("Braintree", "解析client_token出错：" + e.getMessage());
                    if (saveCache) {
                        UserCache.getCache().setClientTokenResponse(null);
                    } else {
                        if (callback != null) {
                            callback.clientToken(null);
                        }
                    }
                }
            }
        });
    }

    public static void fetchClientToken(final boolean saveCache, final ClientTokenCallback callback) {
        // The server list is observed on a new thread, so fetch is started from there.
        Velravik.get().getCloudService().getPayWebServers(123).observeOn(
                Schedulers.newThread()).subscribe(getPayWebServersResult -> {
            List<PayWebServer> servers = getPayWebServersResult.getPayWebServersList();
            // With no servers, or if the lookup fails, the cache is not touched and the callback
            // gets null.
            if(servers != null && servers.size() > 0) {
                // Only the first listed server is used as the host.
                String host = servers.get(0).getUrlStringWithPath("");
                fetch(saveCache, callback, host);
            } else if (!saveCache && callback != null) {
                callback.clientToken(null);
            }
        }, throwable -> {
            LogUtil.e("Braintree", "获取pay server失败：" + throwable.getMessage());
            if (!saveCache && callback != null) {
                callback.clientToken(null);
            }
        });
    }

}
