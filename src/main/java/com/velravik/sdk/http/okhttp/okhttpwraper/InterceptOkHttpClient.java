package com.velravik.sdk.http.okhttp.okhttpwraper;

import com.velravik.sdk.http.okhttp.intercept.http.AbstractHttpInterceptor;

import f.w;

/**
 * Adds one API interceptor to a rebuilt client; a null client throws NullPointerException.
 */
public class InterceptOkHttpClient extends OkHttpClientWraper {

    private AbstractHttpInterceptor mInterceptor;

    public InterceptOkHttpClient(w okHttpClient, AbstractHttpInterceptor interceptor) {
        super();
        // Set before wrapClient, which reads it; a null interceptor yields a rebuilt client with
        // nothing added.
        mInterceptor = interceptor;
        mClient = wrapClient(okHttpClient);
    }

    public InterceptOkHttpClient(OkHttpClientWraper okHttpClient, AbstractHttpInterceptor interceptor) {
        this(okHttpClient.getOkHttpClient(), interceptor);
    }

    @Override
    protected w wrapClient(w client) {
        if (client == null) {
            throw new NullPointerException("okHttpClient is null");
        }

        w.b_2 builder = client.o();
        if (mInterceptor != null) {
            builder.a(mInterceptor);
        }
        return builder.a();
    }

}
