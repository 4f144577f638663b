/*
 * Builds the v4 request named SysPushSetRead for a request id. Its body carries one field, msg_id,
 * copied from the caller's message id.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SysPushSetReadRequest extends V4BaseRequest {

    public Body body = new Body();

    public SysPushSetReadRequest(int requestId, int msgId) {
        super("SysPushSetRead", requestId);
        body.msg_id = msgId;
    }

    class Body {
        int msg_id;
    }
}
