/*
 * Builds a "DelHomeMember" request carrying the home guid and the member to remove.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class DelHomeMemberRequest extends V4BaseRequest {
    public Body body;

    public DelHomeMemberRequest(int request_id, String homeGuid, String userId) {
        super("DelHomeMember", request_id);
        this.body = new Body();
        body.home_guid = homeGuid;
        // The userId argument is stored under user_guid.
        body.user_guid = userId;
    }

    public class Body {
        String home_guid;
        String user_guid;
    }
}
