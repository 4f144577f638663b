/*
 * Builds a SetSysMsgReadV2 request that carries one system message id as a string, while
 * SysPushSetRead takes an int.
 */
package com.velravik.video.sdk.platform.request;

public class SetSysMsgReadV2Request extends BaseVideoRequest {

    public Body body = new Body();

    public SetSysMsgReadV2Request(int requestId, String msgId) {
        super("SetSysMsgReadV2", requestId);
        body.msg_id = msgId;
    }

    class Body {
        String msg_id;
    }
}
