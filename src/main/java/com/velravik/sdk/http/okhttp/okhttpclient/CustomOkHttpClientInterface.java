/*
 * Creates a new base OkHttpClient, and OkHttpClientFactory picks the implementation by
 * OkHttpClientType.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

public interface CustomOkHttpClientInterface {
    public OkHttpClient newOkHttpClient();
}
