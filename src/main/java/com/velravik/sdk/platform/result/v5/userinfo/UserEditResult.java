/*
 * Wraps a UserEditResponse but reads nothing from it, since createBy is empty; only
 * PlatformApiResult's own state is available.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.UserEditResponse;

public class UserEditResult extends PlatformApiResult<UserEditResponse> {

    public UserEditResult(UserEditResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserEditResponse response) {
    }
}
