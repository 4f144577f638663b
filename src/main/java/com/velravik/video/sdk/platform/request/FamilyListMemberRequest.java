/*
 * Builds a paged FamilyListMember command: page number and size go to BaseVideoRequest, and
 * start_index goes into the body.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyListMemberRequest extends BaseVideoRequest {

    public Body body = new Body();

    public FamilyListMemberRequest(int requestId, int startIndex, int pageNo, int pageSize) {
        super("FamilyListMember", requestId, pageNo, pageSize);
        body.start_index = startIndex;
    }

    class Body {
        int start_index;
    }
}
