/*
 * Builds a request named GetPrivateDeviceConfig by passing that name and request_id to
 * V5BaseRequest, adding no fields.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetPrivateDeviceConfigRequest extends V5BaseRequest {
    public GetPrivateDeviceConfigRequest(int request_id) {
        super("GetPrivateDeviceConfig", request_id);
    }
}
