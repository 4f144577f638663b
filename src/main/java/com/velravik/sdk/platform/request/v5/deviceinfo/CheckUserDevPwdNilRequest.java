/*
 * Builds a request named CheckUserDevPwdNil by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class CheckUserDevPwdNilRequest extends V5BaseRequest {
    public CheckUserDevPwdNilRequest(int request_id) {
        super("CheckUserDevPwdNil", request_id);
    }
}
