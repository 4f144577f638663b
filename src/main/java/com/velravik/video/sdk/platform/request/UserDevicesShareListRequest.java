/*
 * Builds a paged UserDevicesShareList request. Paging goes to the base constructor, and the body
 * holds the list of device ids by reference.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class UserDevicesShareListRequest extends BaseVideoRequest {

    public Body body = new Body();

    public UserDevicesShareListRequest(int requestId, List<String> deviceIds, int pageNo, int pageSize) {
        super("UserDevicesShareList", requestId, pageNo, pageSize);
        body.device_ids = deviceIds;
    }

    class Body {
        List<String> device_ids;
    }
}
