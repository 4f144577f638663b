package com.velravik.sdk.http.okhttp.okhttpclient;

import f.w;

/**
 * Each call returns a client; OkHttpClientFactory picks the implementation by type.
 */
public interface CustomOkHttpClientInterface {
    public w newOkHttpClient();
}
