/*
 * Builds a v4 ListHomeMember request scoped to one home, which the body names by its string guid.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class ListHomeMemberRequest extends V4BaseRequest {

    public Body body = new Body();

    public ListHomeMemberRequest(int requestId, String homeGuid) {
        super("ListHomeMember", requestId);
        body.home_guid = homeGuid;
    }

    class Body {
        String home_guid;
    }
}
