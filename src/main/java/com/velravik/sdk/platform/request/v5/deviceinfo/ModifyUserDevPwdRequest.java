/*
 * Builds a request named ModifyUserDevPwd by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ModifyUserDevPwdRequest extends V5BaseRequest {
    public ModifyUserDevPwdRequest(int request_id) {
        super("ModifyUserDevPwd", request_id);
    }
}
