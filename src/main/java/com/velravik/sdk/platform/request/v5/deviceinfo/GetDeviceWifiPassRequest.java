/*
 * Builds a request named GetDeviceWifiPass by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceWifiPassRequest extends V5BaseRequest {
    public GetDeviceWifiPassRequest(int request_id) {
        super("GetDeviceWifiPass", request_id);
    }
}
