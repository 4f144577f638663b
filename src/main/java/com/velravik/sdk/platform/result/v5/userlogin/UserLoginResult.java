/*
 * Keeps the user_id and access_token from a login response's body; user_name is not copied. Both
 * getters return null when the body is absent.
 */
package com.velravik.sdk.platform.result.v5.userlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;

/**
 * A login's user id and access token.
 */
public class UserLoginResult extends PlatformApiResult<UserLoginResponse> {
    private String mUserId;
    private String mToken;

    public UserLoginResult(UserLoginResponse response) {
        super(response);
    }

    public String getUserId() {
        return mUserId;
    }

    public String getToken() {
        return mToken;
    }

    @Override
    public void createBy(UserLoginResponse response) {
        // With no body, both fields stay null, so callers must check getToken before using it.
        if (response.body != null) {
            mUserId = response.body.user_id;
            mToken = response.body.access_token;
        }
    }
}
