/*
 * Returns a plain OkHttpClient that keeps OkHttp's own defaults for timeouts, TLS and hostname
 * checks.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

public class DefaultOkHttpClient implements CustomOkHttpClientInterface {
    @Override
    public OkHttpClient newOkHttpClient() {
        return new OkHttpClient();
    }
}
