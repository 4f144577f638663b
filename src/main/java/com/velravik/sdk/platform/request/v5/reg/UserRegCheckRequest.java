/*
 * Builds a UserRegCheck request from the caller's phone code, user name, password, verification
 * code and location, and substitutes a default when location is null.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 注册校验的request类
 */
public class UserRegCheckRequest extends V5BaseRequest {
    public class Body {

        public String phone_code;

        public String user_name;

        public String verification_code;

        public String user_pass;

        public String location;
    }

    public Body body = new Body();

    public UserRegCheckRequest(int seq_num, String phoneCode, String userName,
                               String userPass, String vCode, String location) {
        super("UserRegCheck", seq_num);
        this.body.phone_code = phoneCode;
        this.body.user_name = userName;
        this.body.user_pass = userPass;
        this.body.verification_code = vCode;
        // A null location becomes the string ",", so the body's location is never null. An empty
        // string is kept as it is.
        if (location == null) {
            location = ",";
        }
        this.body.location = location;
    }
}
