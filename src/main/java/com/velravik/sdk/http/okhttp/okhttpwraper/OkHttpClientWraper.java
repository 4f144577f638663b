package com.velravik.sdk.http.okhttp.okhttpwraper;

import f.w;

/**
 * Subclasses set mClient in their constructor from the result of wrapClient.
 */
public abstract class OkHttpClientWraper {
    protected w mClient;

    /**
     * Throws if the subclass left mClient unset.
     */
    public w getOkHttpClient() {
        if (mClient == null) {
            throw new NullPointerException("OkHttpClientWraper is null");
        }
        return mClient;
    }

    protected abstract w wrapClient(w client);
}
