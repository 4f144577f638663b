/*
 * Builds a request named SetUserDevPwd, handing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetUserDevPwdRequest extends V5BaseRequest {
    public SetUserDevPwdRequest(int request_id) {
        super("SetUserDevPwd", request_id);
    }
}
