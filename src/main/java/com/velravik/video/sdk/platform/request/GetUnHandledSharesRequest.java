/*
 * Builds a GetUnHandledShares command paged by the offset and limit in its body, not by
 * BaseVideoRequest's page arguments.
 */
package com.velravik.video.sdk.platform.request;

public class GetUnHandledSharesRequest extends BaseVideoRequest {

    public Body body = new Body();

    public GetUnHandledSharesRequest(int requestId, int offset, int limit) {
        super("GetUnHandledShares", requestId);
        body.offset = offset;
        body.limit = limit;
    }

    class Body {
        int offset;
        int limit;
    }
}
