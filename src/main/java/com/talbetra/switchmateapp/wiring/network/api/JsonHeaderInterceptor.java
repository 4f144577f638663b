package com.talbetra.switchmateapp.wiring.network.api;

import f.b0;
import f.t;
import f.z;

import java.io.IOException;

/**
 * Every request goes on down the chain with a JSON Content-Type and an x-api-key header.
 */
public class JsonHeaderInterceptor implements t {
    public JsonHeaderInterceptor() {

    }

    @Override
    public b0 intercept(a_2 chain) throws IOException {
        z original = chain.request();

        // Copy the original request, then add the JSON content type and the API key.
        z.b_2 requestBuilder = original.f();
        requestBuilder.a(original.e(), original.a());
        requestBuilder.a("Content-Type", "application/json");
        requestBuilder.a("x-api-key","YOUR_API_KEY");

        z request = requestBuilder.a();
        return chain.a(request);
    }
}
