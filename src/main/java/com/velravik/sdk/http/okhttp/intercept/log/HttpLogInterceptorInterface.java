/*
 * Supplies a configured logging interceptor for LoggerOkHttpClient to add to a client.
 */
package com.velravik.sdk.http.okhttp.intercept.log;

import okhttp3.logging.HttpLoggingInterceptor;

public interface HttpLogInterceptorInterface {
    public HttpLoggingInterceptor getHttpLogInterceptor();
}
