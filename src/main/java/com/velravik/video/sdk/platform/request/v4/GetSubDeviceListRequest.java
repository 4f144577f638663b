/*
 * Builds a paged v4 request for one parent device id. The command name sent is HubSubDeviceList,
 * which differs from the class name.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class GetSubDeviceListRequest extends V4BaseRequest {

    public Body body = new Body();

    public GetSubDeviceListRequest(int requestId, String deviceId, int pageNo, int pageSize) {
        super("HubSubDeviceList", requestId, pageNo, pageSize);
        body.device_id = deviceId;
    }

    class Body {
        String device_id;
    }
}
