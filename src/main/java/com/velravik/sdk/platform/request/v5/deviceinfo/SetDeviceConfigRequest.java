/*
 * Builds a request named SetDeviceConfig by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDeviceConfigRequest extends V5BaseRequest {
    public SetDeviceConfigRequest(int request_id) {
        super("SetDeviceConfig", request_id);
    }
}
