/*
 * Builds a paged SensorDeviceList request. The page number and size go to the base constructor,
 * and the body lists the center device ids.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class SensorDeviceListRequest extends BaseVideoRequest {

    public Body body = new Body();

    public SensorDeviceListRequest(int requestId, List<String> centerDeviceIds, int pageNo, int pageSize) {
        super("SensorDeviceList", requestId, pageNo, pageSize);
        body.center_device_ids = centerDeviceIds;
    }

    class Body {
        List<String> center_device_ids;
    }
}
