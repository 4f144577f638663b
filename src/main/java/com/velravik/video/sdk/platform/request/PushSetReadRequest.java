/*
 * Builds a PushSetRead request whose body holds an integer message id. The v4 class of the same
 * name takes a string id instead.
 */
package com.velravik.video.sdk.platform.request;

public class PushSetReadRequest extends BaseVideoRequest {

    public Body body = new Body();

    public PushSetReadRequest(int requestId, int msgId) {
        super("PushSetRead", requestId);
        body.msg_id = msgId;
    }

    class Body {
        int msg_id;
    }
}
