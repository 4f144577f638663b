/*
 * Builds a "SetDeviceConfig" request with the device id and its configuration text.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetDeviceConfigRequest extends V4BaseRequest {

    public Body body;

    public SetDeviceConfigRequest(int request_id, String deviceId, String deviceConfig) {
        super("SetDeviceConfig", request_id);
        this.body = new Body();
        body.device_id = deviceId;
        // A null deviceConfig becomes the text "null" through the concatenation.
        body.device_config = deviceConfig + "";
    }

    public class Body {
        String device_id;
        String device_config;
    }
}
