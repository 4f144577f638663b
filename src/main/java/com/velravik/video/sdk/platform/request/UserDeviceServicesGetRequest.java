/*
 * Builds a UserDeviceServicesGet request whose body carries the string id of the one device being
 * queried.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceServicesGetRequest extends BaseVideoRequest {

    public Body body = new Body();

    public UserDeviceServicesGetRequest(int requestId, String deviceId) {
        super("UserDeviceServicesGet", requestId);
        body.device_id = deviceId;
    }

    class Body {
        String device_id;
    }
}
