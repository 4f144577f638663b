/*
 * Platform interceptor that supplies no headers; its null map makes addHeader leave the request
 * unchanged, and it keeps the base URL handling.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import okhttp3.RequestBody;

import java.util.Map;

public class V3ApiHttpInterceptor extends PlatformApiHttpInterceptor {
    @Override
    public Map<String, String> getHeaders(RequestBody body) {
        return null;
    }
}
