/*
 * Copies a client and appends one application interceptor to its chain, storing the result in the
 * base class's mClient.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import com.velravik.sdk.http.okhttp.intercept.http.AbstractHttpInterceptor;

import okhttp3.OkHttpClient;

public class InterceptOkHttpClient extends OkHttpClientWraper {

    private AbstractHttpInterceptor mInterceptor;

    public InterceptOkHttpClient(OkHttpClient okHttpClient, AbstractHttpInterceptor interceptor) {
        super();
        // The interceptor is assigned before wrapClient, which reads it; a null interceptor gives
        // a plain copy of the client.
        mInterceptor = interceptor;
        mClient = wrapClient(okHttpClient);
    }

    public InterceptOkHttpClient(OkHttpClientWraper okHttpClient, AbstractHttpInterceptor interceptor) {
        this(okHttpClient.getOkHttpClient(), interceptor);
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("okHttpClient is null");
        }

        OkHttpClient.Builder builder = client.newBuilder();
        if (mInterceptor != null) {
            // It is appended after any interceptors the source client already had, so it runs
            // after them.
            builder.addInterceptor(mInterceptor);
        }
        return builder.build();
    }

}
