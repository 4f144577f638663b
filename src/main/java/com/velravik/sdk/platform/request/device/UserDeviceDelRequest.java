/*
 * V3BaseRequest named "UserDeviceDel" that carries one device id. verifyParameters fails only when
 * that id is null, so an empty string still passes.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Unbinds a device from the user.
 */
public class UserDeviceDelRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserDeviceDelRequest(int request_id, String deviceId) {
        super("UserDeviceDel", request_id);
        this.body.device_id = deviceId;
    }

    @Override
    public boolean verifyParameters() {
        return body.device_id != null;
    }

    public class Body {
        public String device_id;
    }
}
