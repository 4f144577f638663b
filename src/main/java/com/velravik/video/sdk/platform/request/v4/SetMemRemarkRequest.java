/*
 * Builds a request to set a member's remark within a home.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetMemRemarkRequest extends V4BaseRequest {

    public Body body;

    public SetMemRemarkRequest(int request_id, String homeGuid, String remark, String userId) {
        // The command name sent is "SetMemRemarks", with a trailing s the class name lacks.
        super("SetMemRemarks", request_id);
        this.body = new Body();
        body.home_guid = homeGuid;
        body.remark = remark;
        // The userId argument is stored under user_guid.
        body.user_guid = userId;
    }


    public class Body {
        String home_guid;
        String remark;
        String user_guid;
    }
}
