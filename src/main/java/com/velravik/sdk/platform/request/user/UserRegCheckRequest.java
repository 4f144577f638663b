/*
 * Builds a "UserRegCheck" request that carries a user name with the activation code and phone code
 * the user entered.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserRegCheckRequest extends V3BaseRequest {
    private class Body {
        public String user_name;
        public String active_code;
        public String phone_code;
    }

    public Body body = new Body();

    /**
     *  激活用户
     * @param sequence (seq)
     * @param user_name
     * @param active_code
     * @param phone_code
     */
    public UserRegCheckRequest(int sequence, String user_name, String active_code, String phone_code) {
        // The command name and sequence go to the base class, and the body fields are copied
        // unchanged, with nulls kept as nulls.
        super("UserRegCheck", sequence);
        this.body.user_name = user_name;
        this.body.active_code = active_code;
        this.body.phone_code = phone_code;
    }

    @Override
    public boolean verifyParameters() {
        return false;
    }
}
