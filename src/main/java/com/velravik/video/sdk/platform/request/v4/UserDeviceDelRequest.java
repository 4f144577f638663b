/*
 * Builds a v4 UserDeviceDel request. It has the same body as the non-v4 class but is built on
 * V4BaseRequest.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserDeviceDelRequest extends V4BaseRequest {

    public Body body = new Body();

    public UserDeviceDelRequest(int requestId, String deviceId) {
        super("UserDeviceDel", requestId);
        body.device_id = deviceId;
    }

    class Body {
        String device_id;
    }
}
