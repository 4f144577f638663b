/*
 * Builds a "UserDeviceEdit" request that renames a device: the Body holds the device id and the
 * new name.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserDeviceEditRequest extends V4BaseRequest {
    public Body body;

    public UserDeviceEditRequest(int request_id, String deviceId, String likeName) {
        super("UserDeviceEdit", request_id);
        this.body = new Body();
        body.device_id = deviceId;
        body.like_name = likeName;
    }

    public class Body {
        String device_id;
        String like_name;
    }
}
