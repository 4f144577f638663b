/*
 * Copies a client with separate connect and read timeouts in milliseconds and leaves the write
 * timeout and every other setting as the source client had them. The copy is built once, in the
 * constructor, and kept in a field of this class.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class CustomTimeoutOkHttpClient extends OkHttpClientWraper {

    private static final long DEFAULT_CONNECT_TIME_OUT = 8000;
    private static final long DEFAULT_READ_TIME_OUT = 8000;
    private long mConnectTimeout = DEFAULT_CONNECT_TIME_OUT;
    private long mReadTimeout = DEFAULT_READ_TIME_OUT;
    /**
     * This field hides the base class's mClient, so getOkHttpClient is overridden to return this
     * one instead.
     */
    private OkHttpClient mClient;

    public CustomTimeoutOkHttpClient(OkHttpClient client, long connectTimeout, long readTimeout) {
        super();
        mConnectTimeout = connectTimeout;
        mReadTimeout = readTimeout;
        // The timeouts must be assigned before wrapClient runs because it reads them; for example,
        // (client, 3000, 10000) yields a copy with a 3 s connect timeout and a 10 s read timeout.
        mClient = wrapClient(client);
    }

    public CustomTimeoutOkHttpClient(OkHttpClientWraper okHttpClient, long connectTimeout, long readTimeout) {
        // Unwrapping the other wrapper first lets layers be stacked; its null check throws if that
        // wrapper holds no client.
        this(okHttpClient.getOkHttpClient(), connectTimeout, readTimeout);
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("OkHttpClient is null");
        }

        OkHttpClient.Builder builder = client.newBuilder();
        builder.connectTimeout(mConnectTimeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(mReadTimeout, TimeUnit.MILLISECONDS);
        return builder.build();
    }
}
