/*
 * Builds a "HandleUserDeviceShare" request that answers a device share message with a device id, a
 * message id and a share action sent as a number.
 */
package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.video.sdk.platform.constant.HandleShareType;

public class HandleDeviceShareRequestV3 extends V3BaseRequest {

    public class Body {
        public String device_id;
        public int action;
        public String msg_id;
    }

    public Body body = new Body();

    public HandleDeviceShareRequestV3(int request_id, String device_id, String msg_id,
            HandleShareType actionValue) {
        super("HandleUserDeviceShare", request_id);
        this.body.device_id = device_id;
        // The enum is reduced to its getNum() code here, so a null actionValue throws
        // NullPointerException.
        this.body.action = actionValue.getNum();
        this.body.msg_id = msg_id;

    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

}
