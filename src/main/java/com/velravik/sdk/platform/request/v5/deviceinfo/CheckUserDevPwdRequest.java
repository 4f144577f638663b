/*
 * Builds a request named CheckUserDevPwd by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class CheckUserDevPwdRequest extends V5BaseRequest {
    public CheckUserDevPwdRequest(int request_id) {
        super("CheckUserDevPwd", request_id);
    }
}
