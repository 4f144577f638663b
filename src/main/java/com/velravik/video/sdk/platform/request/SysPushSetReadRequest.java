/*
 * Builds a SysPushSetRead request whose body carries a single integer message id.
 */
package com.velravik.video.sdk.platform.request;

public class SysPushSetReadRequest extends BaseVideoRequest {

    public Body body = new Body();

    public SysPushSetReadRequest(int requestId, int msgId) {
        super("SysPushSetRead", requestId);
        body.msg_id = msgId;
    }

    class Body {
        int msg_id;
    }
}
