/*
 * Builds the UserDeviceShare request: the constructor stores the caller's list of Share entries,
 * each naming a device, a user and an action code, in the body; parameter checks always pass.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

/**
 * Function:共享设备请求
 */
public class UserDeviceShareRequestV4 extends V4BaseRequest {

    public Body body = new Body();

    public UserDeviceShareRequestV4(int reqSeq, List<Share> sharesList) {
        super("UserDeviceShare", reqSeq);
        body.shares = sharesList;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        //共享设备
        public List<Share> shares;
    }

    public static class Share {
        //被共享设备ID
        public String device_id;
        //被共享用户ID
        public String user_name;
        public int action;
    }

}
