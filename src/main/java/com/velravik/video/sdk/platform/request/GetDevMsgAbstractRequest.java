/*
 * Builds a GetDevMsgAbstract command for a list of device ids and a message type, sent as the
 * type's number.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import java.util.List;

public class GetDevMsgAbstractRequest extends BaseVideoRequest {

    public Body body = new Body();

    public GetDevMsgAbstractRequest(int requestId, List<String> deviceIds, PushMsgType msgType) {
        super("GetDevMsgAbstract", requestId);
        body.device_ids = deviceIds;
        // A null type sends PushMsgType.ALL's number instead of failing.
        body.msg_type = msgType == null ? PushMsgType.ALL.getNum() : msgType.getNum();
    }

    class Body {
        List<String> device_ids;
        int msg_type;
    }
}
