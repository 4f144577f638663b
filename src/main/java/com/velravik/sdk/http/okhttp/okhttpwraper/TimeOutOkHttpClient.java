/*
 * Copies a client with a single timeout in milliseconds applied to connect, read and write alike;
 * OkHttpClientManager passes 7000, giving 7 s for each.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class TimeOutOkHttpClient extends OkHttpClientWraper {

    private final long mTimeOut;
    /**
     * This field hides the base class's mClient, and the override of getOkHttpClient returns it.
     */
    private OkHttpClient mClient;

    public TimeOutOkHttpClient(OkHttpClient okHttpClient, long timeOut) {
        super();
        // The timeout is assigned before wrapClient, which reads it.
        mTimeOut = timeOut;
        mClient = wrapClient(okHttpClient);
    }

    public TimeOutOkHttpClient(OkHttpClientWraper okHttpClient, long timeOut) {
        this(okHttpClient.getOkHttpClient(), timeOut);
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient client) {
        if (client == null) {
            // A null source gives a null client, and because getOkHttpClient is overridden, it
            // returns that null instead of throwing.
            return null;
        }

        OkHttpClient.Builder builder = client.newBuilder();
        builder.connectTimeout(mTimeOut, TimeUnit.MILLISECONDS);
        builder.readTimeout(mTimeOut, TimeUnit.MILLISECONDS);
        builder.writeTimeout(mTimeOut, TimeUnit.MILLISECONDS);
        return builder.build();
    }

}
