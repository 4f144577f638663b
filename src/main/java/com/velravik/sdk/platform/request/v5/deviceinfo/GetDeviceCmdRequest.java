/*
 * Builds a request named GetDeviceCmd, handing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceCmdRequest extends V5BaseRequest {
    public GetDeviceCmdRequest(int request_id) {
        super("GetDeviceCmd", request_id);
    }
}
