/*
 * Base class for the wrappers: each subclass builds a changed copy of a client in wrapClient and
 * exposes it through getOkHttpClient, which throws NullPointerException if no client was stored.
 * Subclasses that keep their own client field override getOkHttpClient.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import okhttp3.OkHttpClient;

public abstract class OkHttpClientWraper {
    protected OkHttpClient mClient;

    public OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            throw new NullPointerException("OkHttpClientWraper is null");
        }
        return mClient;
    }

    protected abstract OkHttpClient wrapClient(OkHttpClient client);
}
