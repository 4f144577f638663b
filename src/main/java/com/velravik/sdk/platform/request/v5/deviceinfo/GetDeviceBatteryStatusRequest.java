/*
 * Builds a request named GetDeviceBatteryStatus by passing that name and request_id to
 * V5BaseRequest, adding no fields.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceBatteryStatusRequest extends V5BaseRequest {
    public GetDeviceBatteryStatusRequest(int request_id) {
        super("GetDeviceBatteryStatus", request_id);
    }
}
