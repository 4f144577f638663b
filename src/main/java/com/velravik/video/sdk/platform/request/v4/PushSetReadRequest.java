/*
 * Builds a v4 PushSetRead request. Unlike the non-v4 class of the same name, it takes the message
 * id as a string.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class PushSetReadRequest extends V4BaseRequest {

    public Body body = new Body();

    public PushSetReadRequest(int requestId, String msgId) {
        super("PushSetRead", requestId);
        body.msg_id = msgId;
    }

    class Body {
        String msg_id;
    }
}
