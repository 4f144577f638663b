package com.talbetra.switchmateapp.wiring.network.api;

import android.content.Context;

import com.cyvenix.core.di.context.ApplicationContext;

import f.b0;
import f.t;
import f.z;

import java.io.IOException;

/**
 * Adds a JSON Content-Type and an API key value that differs from the other interceptors' values.
 */
public class ContextApiKeyInterceptor implements t {

    public ContextApiKeyInterceptor(@ApplicationContext Context context) {

    }

    @Override
    public b0 intercept(a_2 chain) throws IOException {
        z original = chain.request();

        // Copy the original request, then add the JSON content type and the API key.
        z.b_2 requestBuilder = original.f();
        requestBuilder.a(original.e(), original.a());
        requestBuilder.a("Content-Type", "application/json");
        // HTTP header names are case-insensitive, so X-API-KEY and x-api-key name the same header.
        requestBuilder.a("X-API-KEY","YOUR_SECOND_API_KEY");

        z request = requestBuilder.a();
        return chain.a(request);
    }
}
