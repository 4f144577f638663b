/*
 * Builds a "SetPrivateDeviceConfig" request with a device id and config text.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetPrivateDeviceConfigRequest extends V4BaseRequest {
    public Body body;

    public SetPrivateDeviceConfigRequest(int request_id, String deviceId, String deviceConfig) {
        super("SetPrivateDeviceConfig", request_id);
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
