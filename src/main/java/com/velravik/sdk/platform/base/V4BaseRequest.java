package com.velravik.sdk.platform.base;

/**
 * Base of the V4 requests: V4ApiHttpInterceptor signs them in the headers.
 */
public abstract class V4BaseRequest extends BaseRequest {

    public V4BaseRequest(String cmd, int request_id) {
        super(cmd, request_id);
    }
}
