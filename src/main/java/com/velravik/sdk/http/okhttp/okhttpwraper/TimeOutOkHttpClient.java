package com.velravik.sdk.http.okhttp.okhttpwraper;

import f.w;

import java.util.concurrent.TimeUnit;

/**
 * Applies one timeout value, in milliseconds, to all three timeout settings of the rebuilt client.
 */
public class TimeOutOkHttpClient extends OkHttpClientWraper {

    private final long mTimeOut;
    private w mClient;

    public TimeOutOkHttpClient(w okHttpClient, long timeOut) {
        super();
        mTimeOut = timeOut;
        mClient = wrapClient(okHttpClient);
    }

    public TimeOutOkHttpClient(OkHttpClientWraper okHttpClient, long timeOut) {
        this(okHttpClient.getOkHttpClient(), timeOut);
    }

    @Override
    public w getOkHttpClient() {
        return mClient;
    }

    @Override
    protected w wrapClient(w client) {
        // Unlike the other wrappers, a null client gives a null result instead of throwing.
        if (client == null) {
            return null;
        }

        w.b_2 builder = client.o();
        builder.a(mTimeOut, TimeUnit.MILLISECONDS);
        builder.b(mTimeOut, TimeUnit.MILLISECONDS);
        builder.c(mTimeOut, TimeUnit.MILLISECONDS);
        return builder.a();
    }

}
