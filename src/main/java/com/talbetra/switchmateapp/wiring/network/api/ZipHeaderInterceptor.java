/*
 * OkHttp interceptor that copies each request, labels it with an application/zip Content-Type and
 * an x-api-key header, and forwards the copy down the chain; apart from the content type it
 * matches JsonHeaderInterceptor.
 */
package com.talbetra.switchmateapp.wiring.network.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class ZipHeaderInterceptor implements Interceptor {

    public ZipHeaderInterceptor() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // Copy the original request, then add the zip content type and the API key.
        Request.Builder requestBuilder = original.newBuilder();
        // Reapplies the original method and body, so only the headers change.
        requestBuilder.method(original.method(), original.body());
        requestBuilder.header("Content-Type", "application/zip");
        // header replaces any x-api-key value already on the request.
        requestBuilder.header("x-api-key","YOUR_API_KEY");

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
