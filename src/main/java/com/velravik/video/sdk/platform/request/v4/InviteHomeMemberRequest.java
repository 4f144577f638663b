/*
 * Builds an "InviteHomeMember" request naming the home by id and the invited user.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class InviteHomeMemberRequest extends V4BaseRequest {

    public Body body;

    public InviteHomeMemberRequest(int request_id, String homeId, String userId) {
        super("InviteHomeMember", request_id);
        this.body = new Body();
        body.home_id = homeId;
        // The userId argument is stored under user_guid.
        body.user_guid = userId;
    }

    public class Body {
        public String home_id;
        public String user_guid;
    }
}
