/*
 * Builds a request named UserDeviceList, handing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserDeviceListRequest extends V5BaseRequest {
    public UserDeviceListRequest(int request_id) {
        super("UserDeviceList", request_id);
    }
}
