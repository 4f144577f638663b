/*
 * Builds a request named DeviceInfo, handing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class DeviceInfoRequest extends V5BaseRequest {
    public DeviceInfoRequest(int request_id) {
        super("DeviceInfo", request_id);
    }
}
