/*
 * Builds a "HandleHomeApplycation" request that answers a member's application to a home, sending
 * the home id, user guid and chosen action.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.constant.v4.ApplycationAction;

public class HandleHomeApplycationRequest extends V4BaseRequest {

    public Body body;

    public HandleHomeApplycationRequest(int request_id, String homeId, String userId, ApplycationAction action) {
        super("HandleHomeApplycation", request_id);
        this.body = new Body();
        body.home_id = homeId;
        body.user_guid = userId;
        // The action enum is reduced to its getValue() int; a null action throws
        // NullPointerException.
        body.action = action.getValue();
    }

    public class Body {
        public String home_id;
        public String user_guid;
        public int action;
    }
}
