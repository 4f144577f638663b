/*
 * Builds a UserDeviceDetailInfo request for one device id. It differs from the v4 class only in
 * its base type.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceDetailInfoRequest extends BaseVideoRequest {

    public Body body = new Body();

    public UserDeviceDetailInfoRequest(int requestId, String deviceId) {
        super("UserDeviceDetailInfo", requestId);
        body.device_id = deviceId;
    }

    class Body {
        String device_id;
    }
}
