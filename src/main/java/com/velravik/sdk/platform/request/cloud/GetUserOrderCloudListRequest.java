/*
 * Builds the paged UserOrderCloudList request for a time window.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetUserOrderCloudListRequest extends V3BaseRequest {
    public Body body;

    public GetUserOrderCloudListRequest(int version, int page_index, int page_size, long start_time, long end_time) {
        super("UserOrderCloudList", version, page_index, page_size);
        this.body = new Body();
        // Millisecond inputs become whole seconds by integer division before the int cast; e.g.
        // 5999 becomes 5. end_time is converted the same way.
        this.body.start_time = (int) (start_time / 1000);
        this.body.end_time = (int) (end_time / 1000);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public int start_time;
        public int end_time;
    }
}
