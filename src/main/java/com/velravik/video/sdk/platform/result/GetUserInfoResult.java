/*
 * Wraps the reply to a getUserInfo command in one of three shapes: request only, request with a
 * UserInfo, or request with an error code and HttpException. The first and third constructors both
 * pass through the two-argument one, which is the only place reqCmd is set.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.UserInfo;

public class GetUserInfoResult extends PlatformResult {

    private UserInfo userInfo;

    public GetUserInfoResult(int requestId) {
        this(requestId, null);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public GetUserInfoResult(int id, int errorCode, HttpException httpException) {
        // Delegating with a null UserInfo first ensures the command tag is set before the
        // inherited error fields are filled in.
        this(id, null);
        this.errorCode = errorCode;
        this.httpException = httpException;
    }

    public GetUserInfoResult(int requestId, UserInfo userInfo) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getUserInfo;
        this.userInfo = userInfo;
    }
}
