/*
 * Builds a CommonDeviceRecord request from a user type, a phone code and a user name, with the
 * sequence number passed to the base request.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

/**
 * 设置免密码登录设备的request类
 */
public class CommonDeviceRecordRequest extends V5BaseRequest {
    public class Body {
        public String user_name;

        public int user_type;

        public String phone_code;

    }

    public Body body = new Body();

    public CommonDeviceRecordRequest(int seq_num, UserType userType, String phone_code, String user_name) {
        super("CommonDeviceRecord", seq_num);

        // Only the enum's number is stored, so a null userType throws NullPointerException here.
        body.user_type = userType.getNum();
        body.phone_code = phone_code;
        body.user_name = user_name;

    }
}
