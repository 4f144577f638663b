/*
 * Builds a DeviceInfo command for the given device ids; the list is kept as passed, without
 * copying.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class DeviceInfoRequest extends BaseVideoRequest {

    public Body body = new Body();

    public DeviceInfoRequest(int requestId, List<String> deviceIds) {
        super("DeviceInfo", requestId);
        body.device_ids = deviceIds;
    }

    class Body {
        List<String> device_ids;
    }
}
