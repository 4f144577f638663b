/*
 * Shared abstract base for the SDK's OkHttp interceptors; it declares no members of its own.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import okhttp3.Interceptor;

public abstract class AbstractHttpInterceptor implements Interceptor {

}
