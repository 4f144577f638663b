/*
 * Builds a request named SubDeviceList, handing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SubDeviceListRequest extends V5BaseRequest {
    public SubDeviceListRequest(int request_id) {
        super("SubDeviceList", request_id);
    }
}
