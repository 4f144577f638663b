/*
 * Builds a paged DeviceRomCheck command: page number and size go to BaseVideoRequest, and the
 * device ids go into the body.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class DeviceRomCheckRequest extends BaseVideoRequest {

    public Body body = new Body();

    public DeviceRomCheckRequest(int requestId, List<String> deviceIds, int pageNo, int pageSize) {
        super("DeviceRomCheck", requestId, pageNo, pageSize);
        body.device_ids = deviceIds;
    }

    class Body {
        List<String> device_ids;
    }
}
