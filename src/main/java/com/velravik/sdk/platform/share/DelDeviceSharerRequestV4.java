/*
 * Builds the DelDeviceSharer request: the constructor passes the command name and sequence number
 * to the base request and stores the target user name in the body; parameter checks always pass.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 * Function: 取消共享设备
 */
public class DelDeviceSharerRequestV4 extends V4BaseRequest {

    public Body body = new Body();

    public DelDeviceSharerRequestV4(int reqSeq, String user_name) {
        super("DelDeviceSharer", reqSeq);
        body.user_name = user_name;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String user_name;
    }
}
