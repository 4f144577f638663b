/*
 * Builds a request named DeviceCheckIsAdd by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class DeviceCheckIsAddRequest extends V5BaseRequest {
    public DeviceCheckIsAddRequest(int request_id) {
        super("DeviceCheckIsAdd", request_id);
    }
}
