/*
 * OkHttp interceptor that rebuilds each outgoing request with a JSON Content-Type header and an
 * X-API-KEY header, then sends the copy down the chain and returns its response. The constructor
 * accepts the application context.
 */
package com.talbetra.switchmateapp.wiring.network.api;

import android.content.Context;

import com.cyvenix.core.di.context.ApplicationContext;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class ContextApiKeyInterceptor implements Interceptor {

    public ContextApiKeyInterceptor(@ApplicationContext Context context) {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // Copy the original request, then add the JSON content type and the API key.
        Request.Builder requestBuilder = original.newBuilder();
        // Reapplying the same method and body keeps the request as it was apart from the headers.
        requestBuilder.method(original.method(), original.body());
        requestBuilder.header("Content-Type", "application/json");
        // header replaces any existing value under this name rather than adding a second one.
        requestBuilder.header("X-API-KEY","YOUR_SECOND_API_KEY");

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
