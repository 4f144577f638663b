package com.velravik.sdk.http.okhttp.intercept.http;

import f.t;

public abstract class AbstractHttpInterceptor implements t {

}
