/*
 * Builds a UserInfo request whose body carries a single user name, with the caller's sequence
 * number passed to the base request.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 用户信息的request类
 */
public class UserInfoRequest extends V5BaseRequest {
    public class Body {

        /**
         * 用户名
         */
        public String user_name;
    }

    public Body body = new Body();


    public UserInfoRequest(int seq_num, String userName) {
        super("UserInfo", seq_num);
        this.body.user_name = userName;
    }
}
