/*
 * Builds a paged GetPushList command for one device: page number and size go to BaseVideoRequest,
 * and the device id goes into the body.
 */
package com.velravik.video.sdk.platform.request;

public class GetPushListRequest extends BaseVideoRequest {

    public Body body = new Body();

    public GetPushListRequest(int requestId, String deviceId, int pageNo, int pageSize) {
        super("GetPushList", requestId, pageNo, pageSize);
        body.device_id = deviceId;
    }

    class Body {
        String device_id;
    }
}
