/*
 * Builds a "UserForgetPwdCheck" request to reset a password. It sends the user name, check code,
 * new password and phone code as given.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserForgetPwdCheckRequest extends V3BaseRequest {
    private class Body {
        public String user_name;
        public String check_code;
        public String new_pass;
        public String phone_code;
    }

    public Body body = new Body();

    public UserForgetPwdCheckRequest(int sequence, String user_name, String check_code, String new_pass, String phone_code) {
        super("UserForgetPwdCheck", sequence);
        this.body.user_name = user_name;
        this.body.check_code = check_code;
        this.body.new_pass = new_pass;
        this.body.phone_code = phone_code;
    }

    /**
     * Accepts any argument values, including nulls or an empty new password.
     */
    @Override
    public boolean verifyParameters() {
        return true;
    }

}
