/*
 * Builds a paged v4 DeviceInfo request. The page number and size go to V4BaseRequest, and the body
 * holds the device id list by reference.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import java.util.List;

public class DeviceInfoRequest extends V4BaseRequest {

    public Body body = new Body();

    public DeviceInfoRequest(int requestId, List<String> deviceIds, int pageNo, int pageSize) {
        super("DeviceInfo", requestId, pageNo, pageSize);
        body.device_ids = deviceIds;
    }

    class Body {
        List<String> device_ids;
    }
}
