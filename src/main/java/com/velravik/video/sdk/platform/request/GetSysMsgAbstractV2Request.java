/*
 * Builds a GetSysMsgAbstractV2 command paged by the offset and limit in its body, not by
 * BaseVideoRequest's page arguments.
 */
package com.velravik.video.sdk.platform.request;

public class GetSysMsgAbstractV2Request extends BaseVideoRequest {

    public Body body = new Body();

    public GetSysMsgAbstractV2Request(int requestId, int offset, int limit) {
        super("GetSysMsgAbstractV2", requestId);
        body.offset = offset;
        body.limit = limit;
    }

    class Body {
        int offset;
        int limit;
    }
}
