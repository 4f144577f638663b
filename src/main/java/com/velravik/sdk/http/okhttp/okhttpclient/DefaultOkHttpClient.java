package com.velravik.sdk.http.okhttp.okhttpclient;

import f.w;

public class DefaultOkHttpClient implements CustomOkHttpClientInterface {
    @Override
    public w newOkHttpClient() {
        // Built with no settings applied; wrappers add interceptors and timeouts afterwards.
        w client = new w();
        return client;
    }
}
