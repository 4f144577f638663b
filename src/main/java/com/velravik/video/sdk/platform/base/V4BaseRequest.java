package com.velravik.video.sdk.platform.base;

/**
 * Base of the v4 requests; V4Request signs their body in its headers, so they carry no session key.
 */
public class V4BaseRequest extends BaseRequest {

    public V4BaseRequest(String cmd, int requestId) {
        super(cmd, requestId);
    }

    public V4BaseRequest(String cmd, int requestId, int page, int page_size) {
        super(cmd, requestId, page, page_size);
    }
}
