/*
 * Builds a UserDeviceDel request that names one device by its string id. The v4 package has a
 * class with the same body.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceDelRequest extends BaseVideoRequest {

    public Body body = new Body();

    public UserDeviceDelRequest(int requestId, String deviceId) {
        super("UserDeviceDel", requestId);
        body.device_id = deviceId;
    }

    class Body {
        String device_id;
    }
}
