package com.velravik.sdk.http.okhttp.okhttpwraper;

import com.velravik.sdk.http.okhttp.intercept.log.HttpLogInterceptorInterface;

import f.g0.a_2;
import f.w;

/**
 * Adds a logging interceptor to a rebuilt client; a null client throws NullPointerException.
 */
public class LoggerOkHttpClient extends OkHttpClientWraper {
    private HttpLogInterceptorInterface mLogInterceptor;

    public LoggerOkHttpClient(w okHttpClient, HttpLogInterceptorInterface logInterceptor) {
        super();
        // Must be set before wrapClient, which reads it through getHttpLoggingInterceptor.
        mLogInterceptor = logInterceptor;
        mClient = wrapClient(okHttpClient);
    }

    public LoggerOkHttpClient(OkHttpClientWraper okHttpClient, HttpLogInterceptorInterface logInterceptor) {
        this(okHttpClient.getOkHttpClient(), logInterceptor);
    }

    /**
     * Without a supplier, this falls back to BODY level regardless of the SDK state.
     */
    private a_2 getHttpLoggingInterceptor() {
        a_2 loggingInterceptor;
        if (mLogInterceptor != null) {
            loggingInterceptor = mLogInterceptor.getHttpLogInterceptor();
        } else {
            loggingInterceptor = new a_2();
            loggingInterceptor.a(a_2.a_3.BODY);
        }

        return loggingInterceptor;
    }

    @Override
    protected w wrapClient(w client) {
        if (client == null) {
            throw new NullPointerException("okHttpClient is null");
        }

        w.b_2 builder = client.o();

        if (getHttpLoggingInterceptor() != null) {
            builder.b().add(getHttpLoggingInterceptor());
        }
        return builder.a();
    }

}
