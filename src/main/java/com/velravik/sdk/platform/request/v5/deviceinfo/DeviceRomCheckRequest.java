/*
 * Builds a request named DeviceRomCheck, handing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class DeviceRomCheckRequest extends V5BaseRequest {
    public DeviceRomCheckRequest(int request_id) {
        super("DeviceRomCheck", request_id);
    }
}
