/*
 * Builds a UserDeviceShare request for one device and one share name. Share type and confirm
 * action are raw integers copied straight into the body with no range check, so callers must
 * supply valid codes.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceShareRequest extends BaseVideoRequest {

    public Body body = new Body();

    public UserDeviceShareRequest(int requestId, String deviceId, String shareName, int shareType, int confirmAction) {
        super("UserDeviceShare", requestId);
        body.device_id = deviceId;
        body.share_name = shareName;
        body.share_type = shareType;
        body.confirm_action = confirmAction;
    }

    class Body {
        String device_id;
        String share_name;
        int share_type;
        int confirm_action;
    }
}
