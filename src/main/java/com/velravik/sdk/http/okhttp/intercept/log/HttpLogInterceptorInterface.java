package com.velravik.sdk.http.okhttp.intercept.log;

import f.g0.a_2;

/**
 * Source of the logging interceptor that LoggerOkHttpClient installs on a client.
 */
public interface HttpLogInterceptorInterface {
    public a_2 getHttpLogInterceptor();
}
