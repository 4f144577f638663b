/*
 * Builds a request named HandleUserDeviceShare by passing that name and request_id to
 * V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class HandleUserDeviceShareRequest extends V5BaseRequest {
    public HandleUserDeviceShareRequest(int request_id) {
        super("HandleUserDeviceShare", request_id);
    }
}
