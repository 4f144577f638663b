/*
 * Builds a paged FamilyDeviceList command: page number and size go to BaseVideoRequest, and the
 * start index goes into the body.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyDeviceListRequest extends BaseVideoRequest {

    public Body body = new Body();

    public FamilyDeviceListRequest(int requestId, int startIndex, int pageNo, int pageSize) {
        super("FamilyDeviceList", requestId, pageNo, pageSize);
        body.start_index = startIndex;
    }

    class Body {
        int start_index;
    }
}
