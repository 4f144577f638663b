/*
 * Builds a "ReportDoorBellState" request. The constructor fills the Body with the push id, the
 * user id and the state number, all copied unchanged.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

/**
 * 描述：上报门铃的应答状态
 */

public class ReportDoorBellStateRequest extends V4BaseRequest {
    public Body body;

    public ReportDoorBellStateRequest(int request_id, String pushId, String userId, int state) {
        super("ReportDoorBellState", request_id);
        this.body = new Body();
        body.push_id = pushId;
        body.user_id = userId;
        // state is passed through as an int with no range check.
        body.state = state;
    }

    public class Body {
        String push_id;
        String user_id;
        int state;
    }
}
