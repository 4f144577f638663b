/*
 * Builds the HomelifeDeviceState command for a list of device ids, stored in the body without
 * copying.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class HomeLifeDeviceStatetRequest extends BaseVideoRequest {

    public Body body = new Body();

    public HomeLifeDeviceStatetRequest(int requestId, List<String> deviceIds) {
        super("HomelifeDeviceState", requestId);
        body.device_ids = deviceIds;
    }

    class Body {
        List<String> device_ids;
    }
}
