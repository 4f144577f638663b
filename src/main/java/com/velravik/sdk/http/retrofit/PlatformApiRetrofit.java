package com.velravik.sdk.http.retrofit;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service of a platform API interface: its base URL from @Host (or the server
 * the Velravik builder names), its client from @ApiVersion, JSON through Gson, calls as Observables.
 */
public class PlatformApiRetrofit<T> {
    private final Class<T> mService;

    public PlatformApiRetrofit(Class<T> service) {
        mService = service;
    }

    /**
     * The server the Velravik builder names, else https:// and the interface's @Host.
     */
    public static String baseUrl(Class<?> service) {
        Host host = service.getAnnotation(Host.class);
        String server = Velravik.get().getBuilder().getServer();
        return server != null ? server : "https://" + (host == null ? "" : host.value());
    }

    public T getRxCallService() {
        ApiVersion version = mService.getAnnotation(ApiVersion.class);
        String baseUrl = baseUrl(mService);
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(OkHttpClientManager.getInstance().getPlatformApiClient(
                        version == null ? ApiVersion.Version.DEFAULT : version.value()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(mService);
    }
}
