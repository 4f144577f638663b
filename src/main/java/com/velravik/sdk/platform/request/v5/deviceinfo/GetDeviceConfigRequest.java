/*
 * Builds a request named GetDeviceConfig by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceConfigRequest extends V5BaseRequest {
    public GetDeviceConfigRequest(int request_id) {
        super("GetDeviceConfig", request_id);
    }
}
