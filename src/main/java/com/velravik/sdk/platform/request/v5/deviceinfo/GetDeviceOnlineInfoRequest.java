/*
 * Builds a request named GetDeviceOnlineInfo by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceOnlineInfoRequest extends V5BaseRequest {
    public GetDeviceOnlineInfoRequest(int request_id) {
        super("GetDeviceOnlineInfo", request_id);
    }
}
