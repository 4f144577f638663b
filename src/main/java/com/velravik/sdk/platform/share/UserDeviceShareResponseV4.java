/*
 * Response to UserDeviceShare: each body entry holds a device ID, a return code where 0 means
 * success, and a message.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * Function:共享设备返回
 */
public class UserDeviceShareResponseV4 extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<UserDeviceShareRequestV4> getRelateRequestClass() {
        return UserDeviceShareRequestV4.class;
    }

    public class Body {
        public String device_id;
        //0 成功，其他为失败
        public int ret_code;
        public String ret_msg;
    }
}
