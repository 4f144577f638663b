/*
 * Builds a "UserRegV2" request. The constructor hands the command name and request id to
 * BaseVideoRequest, then copies the phone code, user name, core code and user type into a new
 * Body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.UserType;

public class UserRegV2Request extends BaseVideoRequest{
    private Body body;

    public UserRegV2Request(int request_id, String phone_code, String user_name, UserType user_type, String core_code) {
        super("UserRegV2", request_id);
        body = new Body();
        body.phone_code = phone_code;
        body.user_name = user_name;
        // Stores the enum's getNum() number rather than the enum itself, so a null user_type
        // throws NullPointerException here.
        body.user_type = user_type.getNum();
        body.core_code = core_code;
    }

    public class Body {
        String phone_code;
        String user_name;
        String core_code;
        int user_type;
    }
}
