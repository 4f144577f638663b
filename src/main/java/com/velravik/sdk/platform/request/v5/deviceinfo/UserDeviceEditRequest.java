/*
 * Builds a request named UserDeviceEdit, handing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserDeviceEditRequest extends V5BaseRequest {
    public UserDeviceEditRequest(int request_id) {
        super("UserDeviceEdit", request_id);
    }
}
