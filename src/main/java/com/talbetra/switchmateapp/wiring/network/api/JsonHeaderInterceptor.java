/*
 * OkHttp interceptor that copies each request, sets a JSON Content-Type and an x-api-key header,
 * and forwards the copy; it follows the same steps as JsonApiKeyInterceptor with a different key
 * value.
 */
package com.talbetra.switchmateapp.wiring.network.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class JsonHeaderInterceptor implements Interceptor {
    public JsonHeaderInterceptor() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // Copy the original request, then add the JSON content type and the API key.
        Request.Builder requestBuilder = original.newBuilder();
        // Keeps the original method and body so only headers differ.
        requestBuilder.method(original.method(), original.body());
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("x-api-key","YOUR_API_KEY");

        Request request = requestBuilder.build();
        // Sends the rebuilt request onward and returns its response; an IOException from later in
        // the chain propagates.
        return chain.proceed(request);
    }
}
