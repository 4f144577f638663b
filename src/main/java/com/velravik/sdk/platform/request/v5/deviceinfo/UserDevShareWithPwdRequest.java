/*
 * Builds a request named UserDevShareWithPwd by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserDevShareWithPwdRequest extends V5BaseRequest {
    public UserDevShareWithPwdRequest(int request_id) {
        super("UserDevShareWithPwd", request_id);
    }
}
