package com.velravik.sdk.http.okhttp.intercept.http;

import f.a0;

import java.util.Map;

public class V3ApiHttpInterceptor extends PlatformApiHttpInterceptor {
    @Override
    public Map<String, String> getHeaders(a0 body) {
        return null;
    }
}
