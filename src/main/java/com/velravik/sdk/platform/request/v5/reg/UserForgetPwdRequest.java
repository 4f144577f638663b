/*
 * Builds a UserForgetPwd request whose body holds just the phone code and user name, with the
 * caller's sequence number going to the base request.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 忘记密码的request类
 */
public class UserForgetPwdRequest extends V5BaseRequest {
    public class Body {
        public String phone_code;
        public String user_name;
    }

    private Body body = new Body();

    public UserForgetPwdRequest(int seq_num, String phoneCode, String userName) {
        super("UserForgetPwd", seq_num);
        this.body.phone_code = phoneCode;
        this.body.user_name = userName;
    }
}
