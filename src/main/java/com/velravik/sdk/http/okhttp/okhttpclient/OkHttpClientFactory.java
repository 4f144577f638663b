/*
 * Maps an OkHttpClientType to the implementation that builds the base client, creating a new
 * client on each call.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

public class OkHttpClientFactory {
    public static OkHttpClient createClient(OkHttpClientType type) {
        OkHttpClient client;
        switch (type) {
            case DEFAULT:
                client = new DefaultOkHttpClient().newOkHttpClient();
                break;
            case UNSAFE_HTTPS:
                client = new UnSafeOkHttpsClient().newOkHttpClient();
                break;
            // SAFE_HTTPS has no case above, so it lands here and throws; a null type throws
            // NullPointerException at the switch instead.
            default:
                throw new IllegalArgumentException("OkHttpClientFactory : Illegal type value");
        }
        return client;
    }
}
