/*
 * Builds a "UserRegV2" registration request from a user name, phone code, core code and user type,
 * with the type sent as its numeric code.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

public class UserRegV2Request extends V3BaseRequest {
    public class Body {
        String user_name;
        int user_type;
        String phone_code;
        String core_code;
    }

    private Body body = new Body();

    public UserRegV2Request(int request_id, String phone_code,String user_name,UserType userType,
                            String core_code) {
        super("UserRegV2", request_id);
        this.body.phone_code = phone_code;
        this.body.user_name = user_name;
        // userType must be non-null because getNum() is called on it, while the other arguments
        // are stored as given.
        this.body.user_type = userType.getNum();
        this.body.core_code = core_code;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
