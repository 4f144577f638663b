/*
 * Builds a UserForgetPwdCheck request that carries the phone code, user name, check code and new
 * password exactly as the caller passed them, with no defaults applied.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 忘记密码的校验request类
 */
public class UserForgetPwdCheckRequest extends V5BaseRequest {
    public class Body {
        public String phone_code;
        public String user_name;
        public String check_code;
        public String new_pass;
    }

    public Body body = new Body();

    public UserForgetPwdCheckRequest(int seq_num, String phoneCode, String userName, String
            checkCode, String newPass) {
        super("UserForgetPwdCheck", seq_num);
        this.body.phone_code = phoneCode;
        this.body.user_name = userName;
        this.body.check_code = checkCode;
        // new_pass is stored as given; nothing in this constructor transforms or checks it.
        this.body.new_pass = newPass;
    }
}
