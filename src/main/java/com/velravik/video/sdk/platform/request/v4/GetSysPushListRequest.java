/*
 * Builds a v4 GetSysPushList request that pages by offset and limit inside the body, rather than
 * by the base page number and size.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class GetSysPushListRequest extends V4BaseRequest {

    public Body body = new Body();

    public GetSysPushListRequest(int requestId, int offset, int limit) {
        super("GetSysPushList", requestId);
        body.offset = offset;
        body.limit = limit;
    }

    class Body {
        int offset;
        int limit;
    }
}
