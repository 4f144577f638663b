/*
 * Builds a request named UserDeviceShare by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserDeviceShareRequest extends V5BaseRequest {
    public UserDeviceShareRequest(int request_id) {
        super("UserDeviceShare", request_id);
    }
}
