/*
 * Builds a GetDeviceFeature command for a list of device ids, kept in the body as passed, without
 * copying.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class GetDeviceFeatureRequest extends BaseVideoRequest {

    public Body body = new Body();

    public GetDeviceFeatureRequest(int requestId, List<String> deviceIds) {
        super("GetDeviceFeature", requestId);
        body.device_ids = deviceIds;
    }

    class Body {
        List<String> device_ids;
    }
}
