/*
 * Holds, for the whole process, the OkHttp clients the SDK uses, building each one lazily and
 * caching it. Every cached client starts from the UNSAFE_HTTPS base client and passes through
 * wrapper classes, each of which copies the client it receives with newBuilder and adds one
 * setting. The per-version clients add a version-specific request interceptor, then logging, then
 * a 7 second timeout, while the default client adds only logging. Both getters lock on the
 * manager, so each client is built at most once and then shared.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.okhttp.intercept.http.V3ApiHttpInterceptor;
import com.velravik.sdk.http.okhttp.intercept.http.V4ApiHttpInterceptor;
import com.velravik.sdk.http.okhttp.intercept.http.V5ApiHttpInterceptor;
import com.velravik.sdk.http.okhttp.intercept.log.DefaultHttpLogInterceptor;
import com.velravik.sdk.http.okhttp.okhttpwraper.InterceptOkHttpClient;
import com.velravik.sdk.http.okhttp.okhttpwraper.LoggerOkHttpClient;
import com.velravik.sdk.http.okhttp.okhttpwraper.TimeOutOkHttpClient;

import okhttp3.OkHttpClient;

public class OkHttpClientManager {
    /**
     * This is volatile so that a thread that skips the lock in getInstance still sees a fully
     * constructed manager.
     */
    private volatile static OkHttpClientManager mInstance;
    private OkHttpClient mDefaultClient;
    private OkHttpClient mPlatformV3Client;
    private OkHttpClient mPlatformV4Client;
    private OkHttpClient mPlatformV5Client;

    /**
     * The value is in milliseconds, and TimeOutOkHttpClient applies it to connect, read and write,
     * so 7 * 1000 gives 7 s for each.
     */
    public final static long DEFAULT_TIME = 7 * 1000;

    private OkHttpClientManager() {
    }

    public static OkHttpClientManager getInstance() {
        // This is double-checked locking: the outer check avoids the lock once the manager exists,
        // and the inner one stops two threads that both saw null from building two managers.
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    public synchronized OkHttpClient getDefaultClient() {
        if (mDefaultClient == null) {
            // This client keeps OkHttp's default timeouts because no TimeOutOkHttpClient layer is
            // added.
            mDefaultClient = new LoggerOkHttpClient(
                    OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS),
                    new DefaultHttpLogInterceptor()).getOkHttpClient();
        }
        return mDefaultClient;
    }

    public synchronized OkHttpClient getPlatformApiClient(ApiVersion.Version platFromVersion) {
        // A null version throws NullPointerException at this switch.
        switch (platFromVersion) {
            // DEFAULT, CMS_V2 and CMS_V3 all share the V3 client.
            case DEFAULT:
            case CMS_V2:
            case CMS_V3:
                if (mPlatformV3Client == null) {
                    // The API interceptor is added before the logger, and application interceptors
                    // run in the order added, so the log shows each request after
                    // V3ApiHttpInterceptor has passed it on.
                    mPlatformV3Client = new TimeOutOkHttpClient(
                            new LoggerOkHttpClient(
                                    new InterceptOkHttpClient(
                                            OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS),
                                            new V3ApiHttpInterceptor()),
                                    new DefaultHttpLogInterceptor()), DEFAULT_TIME).getOkHttpClient();
                }
                return mPlatformV3Client;
            case CMS_V5:
                if (mPlatformV5Client == null) {
                    mPlatformV5Client = new TimeOutOkHttpClient(
                            new LoggerOkHttpClient(
                                    new InterceptOkHttpClient(
                                            OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS),
                                            new V5ApiHttpInterceptor()),
                                    new DefaultHttpLogInterceptor()), DEFAULT_TIME).getOkHttpClient();
                }
                return mPlatformV5Client;
            case CMS_V4:
                if (mPlatformV4Client == null) {
                    // Here the logger is unwrapped to an OkHttpClient first, which selects the
                    // other TimeOutOkHttpClient constructor with the same result.
                    mPlatformV4Client = new TimeOutOkHttpClient(
                            new LoggerOkHttpClient(
                                    new InterceptOkHttpClient(
                                            OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS),
                                            new V4ApiHttpInterceptor()),
                                    new DefaultHttpLogInterceptor()).getOkHttpClient(), DEFAULT_TIME).getOkHttpClient();
                }
                return mPlatformV4Client;
            default:
                // Versions without a case get the default client; the nested call takes the same
                // lock again, which Java allows because monitors are reentrant.
                return getDefaultClient();
        }
    }
}
