/*
 * Builds a "HandleHomeInvitation" request answering an invitation to a home; the Body holds the
 * home id and the action.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.constant.v4.InvitationAction;

public class HandleHomeInvitationRequest extends V4BaseRequest {

    public Body body;

    public HandleHomeInvitationRequest(int request_id, String homeId, InvitationAction action) {
        super("HandleHomeInvitation", request_id);
        this.body = new Body();
        body.home_id = homeId;
        // Only the enum's getValue() number is kept, and a null action throws
        // NullPointerException.
        body.action = action.getValue();
    }

    public class Body {
        public String home_id;
        public int action;
    }
}
