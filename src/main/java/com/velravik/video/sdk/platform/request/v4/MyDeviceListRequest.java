/*
 * Builds a v4 MyDeviceList request paged by limit and offset in the body. The constructor takes
 * limit before offset, so (id, 20, 40) gives limit 20 and offset 40.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class MyDeviceListRequest extends V4BaseRequest {

    public Body body = new Body();

    public MyDeviceListRequest(int requestId, int limit, int offset) {
        super("MyDeviceList", requestId);
        body.limit = limit;
        body.offset = offset;
    }

    class Body {
        int limit;
        int offset;
    }
}
