/*
 * Builds a UserEdit request whose Body holds the user_pass string given to the constructor, while
 * the name and seq_num go to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Changes the logged-in user's password.
 */
public class UserEditRequest extends V5BaseRequest {
    public class Body {
        public String user_pass;
    }

    public Body body = new Body();

    public UserEditRequest(int seq_num, String userPass) {
        super("UserEdit", seq_num);
        this.body.user_pass = userPass;
    }
}
