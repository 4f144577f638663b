/*
 * Builds a request named ResetUserDevPwd by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ResetUserDevPwdRequest extends V5BaseRequest {
    public ResetUserDevPwdRequest(int request_id) {
        super("ResetUserDevPwd", request_id);
    }
}
