/*
 * OkHttp interceptor that copies each request, sets Content-Type to application/json and adds an
 * x-api-key header, then proceeds with the copy. OkHttp matches header names without regard to
 * case.
 */
package com.talbetra.switchmateapp.wiring.network.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class JsonApiKeyInterceptor implements Interceptor {

    public JsonApiKeyInterceptor() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // Copy the original request, then add the JSON content type and the API key.
        Request.Builder requestBuilder = original.newBuilder();
        // Same method and body as the original, so only the headers change.
        requestBuilder.method(original.method(), original.body());
        requestBuilder.header("Content-Type", "application/json");
        // Overwrites any x-api-key value the caller already set on the request.
        requestBuilder.header("x-api-key","YOUR_THIRD_API_KEY");

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
