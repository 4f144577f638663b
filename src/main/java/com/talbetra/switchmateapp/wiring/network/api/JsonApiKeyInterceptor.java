package com.talbetra.switchmateapp.wiring.network.api;

import f.b0;
import f.t;
import f.z;

import java.io.IOException;

/**
 * Differs from JsonHeaderInterceptor only in the x-api-key value it sends. Both set the same JSON
 * Content-Type.
 */
public class JsonApiKeyInterceptor implements t {

    public JsonApiKeyInterceptor() {

    }

    @Override
    public b0 intercept(a_2 chain) throws IOException {
        z original = chain.request();

        // Copy the original request, then add the JSON content type and the API key.
        z.b_2 requestBuilder = original.f();
        requestBuilder.a(original.e(), original.a());
        requestBuilder.a("Content-Type", "application/json");
        requestBuilder.a("x-api-key","YOUR_THIRD_API_KEY");

        z request = requestBuilder.a();
        return chain.a(request);
    }
}
