/*
 * Builds a "UserReg" request. Phone code, user name and core code are copied as given, and the
 * registration type is reduced to a number.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.constant.v4.UserRegistType;

public class UserRegistRequest extends V4BaseRequest {

    public Body body;

    public UserRegistRequest(int request_id, String phone_code, String user_name, UserRegistType user_type, String core_code) {
        super("UserReg", request_id);
        this.body = new Body();
        body.phone_code = phone_code;
        body.user_name = user_name;
        // UserRegistType is stored as its getValue() int, so a null user_type throws
        // NullPointerException.
        body.user_type = user_type.getValue();
        body.core_code = core_code;
    }

    public class Body {
        String phone_code;
        String user_name;
        String core_code;
        int user_type;
    }
}
