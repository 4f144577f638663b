/*
 * Builds a request named SetPrivateDeviceConfig by passing that name and request_id to
 * V5BaseRequest, adding no fields.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetPrivateDeviceConfigRequest extends V5BaseRequest {
    public SetPrivateDeviceConfigRequest(int request_id) {
        super("SetPrivateDeviceConfig", request_id);
    }
}
