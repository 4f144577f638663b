/*
 * Builds a QueryDeviceState request that carries a list of device ids. The body keeps the caller's
 * list reference, so later edits to that list show up in the request.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class QueryDeviceStateRequest extends BaseVideoRequest {

    public Body body = new Body();

    public QueryDeviceStateRequest(int requestId, List<String> deviceIds) {
        super("QueryDeviceState", requestId);
        body.device_ids = deviceIds;
    }

    class Body {
        List<String> device_ids;
    }
}
