/*
 * Builds a "SetSuspend" request carrying a device id and an int level, copied unchanged.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetSuspendRequest extends V4BaseRequest {
    public Body body;

    public SetSuspendRequest(int request_id, String device_id, int level) {
        super("SetSuspend", request_id);
        this.body = new Body();
        body.device_id = device_id;
        body.level = level;
    }

    public class Body {
        String device_id;
        int level;
    }
}
