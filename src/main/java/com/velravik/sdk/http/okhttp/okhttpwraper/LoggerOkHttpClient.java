/*
 * Copies a client and appends an HttpLoggingInterceptor, taken from the given
 * HttpLogInterceptorInterface or, when none is given, a body-level logger that uses OkHttp's
 * default output. The result is stored in the base class's mClient when the constructor runs.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import com.velravik.sdk.http.okhttp.intercept.log.HttpLogInterceptorInterface;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public class LoggerOkHttpClient extends OkHttpClientWraper {
    private HttpLogInterceptorInterface mLogInterceptor;

    public LoggerOkHttpClient(OkHttpClient okHttpClient, HttpLogInterceptorInterface logInterceptor) {
        super();
        // This must be set before wrapClient because getHttpLoggingInterceptor reads it.
        mLogInterceptor = logInterceptor;
        mClient = wrapClient(okHttpClient);
    }

    public LoggerOkHttpClient(OkHttpClientWraper okHttpClient, HttpLogInterceptorInterface logInterceptor) {
        this(okHttpClient.getOkHttpClient(), logInterceptor);
    }

    /**
     * Each call returns a new interceptor, and wrapClient calls this twice: once for the null
     * check and once for the interceptor it adds.
     */
    private HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor;
        if (mLogInterceptor != null) {
            loggingInterceptor = mLogInterceptor.getHttpLogInterceptor();
        } else {
            loggingInterceptor = new HttpLoggingInterceptor();
            // BODY logs the headers and bodies of both requests and responses.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }

        return loggingInterceptor;
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("okHttpClient is null");
        }

        OkHttpClient.Builder builder = client.newBuilder();

        if (getHttpLoggingInterceptor() != null) {
            // Adding to interceptors() appends an application interceptor, the same as
            // addInterceptor.
            builder.interceptors().add(getHttpLoggingInterceptor());
        }
        return builder.build();
    }

}
