/*
 * Builds a request named UserDeviceDel, handing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserDeviceDelRequest extends V5BaseRequest {
    public UserDeviceDelRequest(int request_id) {
        super("UserDeviceDel", request_id);
    }
}
