/*
 * Builds a RecordGet request for a single device, which is named in the body by its string id.
 */
package com.velravik.video.sdk.platform.request;

public class RecordGetRequest extends BaseVideoRequest {

    public Body body = new Body();

    public RecordGetRequest(int requestId, String deviceId) {
        super("RecordGet", requestId);
        body.device_id = deviceId;
    }

    class Body {
        String device_id;
    }
}
