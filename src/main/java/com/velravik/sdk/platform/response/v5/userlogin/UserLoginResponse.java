/*
 * Adds a body with user_id, user_name and access_token strings; UserLoginResult copies only the id
 * and the token.
 */
package com.velravik.sdk.platform.response.v5.userlogin;

import com.velravik.sdk.platform.base.BaseResponse;

public class UserLoginResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public String user_id;
        public String user_name;
        public String access_token;
    }
}
