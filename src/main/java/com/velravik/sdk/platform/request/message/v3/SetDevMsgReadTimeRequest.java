/*
 * Builds a "SetDevMsgReadTime" request that carries a device id and a read time, with the message
 * type fixed.
 */
package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.BaseRequest;

public class SetDevMsgReadTimeRequest extends BaseRequest {
    class Body {
        String device_id;
        int msg_type;
        long read_time;
    }

    public Body body = new Body();

    public SetDevMsgReadTimeRequest(int request_id, String device_id, long read_time) {
        super("SetDevMsgReadTime", request_id);
        this.body.device_id = device_id;
        // Every instance sends message type 0, and no constructor argument can change it.
        this.body.msg_type = 0;
        this.body.read_time = read_time;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

}
