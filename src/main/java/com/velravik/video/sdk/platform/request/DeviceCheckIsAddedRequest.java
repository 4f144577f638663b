/*
 * Builds a DeviceCheckIsAdded command for a list of device ids together with two timeouts.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class DeviceCheckIsAddedRequest extends BaseVideoRequest {

    public Body body = new Body();

    public DeviceCheckIsAddedRequest(int requestId, List<String> deviceIds, int timeout, int connectTimeout) {
        super("DeviceCheckIsAdded", requestId);
        // The list is stored, not copied, so later changes by the caller show in the body.
        body.device_ids = deviceIds;
        body.timeout = timeout;
        body.connect_timeout = connectTimeout;
    }

    class Body {
        List<String> device_ids;
        int timeout;
        int connect_timeout;
    }
}
