/*
 * Builds a v4 MyUnionHomeDeviceList request for one home, paged by limit and offset in the body.
 * Arguments run home guid, limit, offset, so (id, g, 10, 0) gives limit 10 and offset 0.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class MyUnionHomeDeviceListRequest extends V4BaseRequest {

    public Body body = new Body();

    public MyUnionHomeDeviceListRequest(int requestId, String homeGuid, int limit, int offset) {
        super("MyUnionHomeDeviceList", requestId);
        body.home_guid = homeGuid;
        body.limit = limit;
        body.offset = offset;
    }

    class Body {
        String home_guid;
        int limit;
        int offset;
    }
}
