/*
 * Builds a SensorCheckIsAdded request for a batch of device ids, which the body keeps by reference
 * as given.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class SensorCheckIsAddedRequest extends BaseVideoRequest {

    public Body body = new Body();

    public SensorCheckIsAddedRequest(int requestId, List<String> deviceIds) {
        super("SensorCheckIsAdded", requestId);
        body.device_ids = deviceIds;
    }

    class Body {
        List<String> device_ids;
    }
}
