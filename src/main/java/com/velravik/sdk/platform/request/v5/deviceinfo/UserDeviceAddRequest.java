/*
 * Builds a request named UserDeviceAdd, handing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserDeviceAddRequest extends V5BaseRequest {
    public UserDeviceAddRequest(int request_id) {
        super("UserDeviceAdd", request_id);
    }
}
