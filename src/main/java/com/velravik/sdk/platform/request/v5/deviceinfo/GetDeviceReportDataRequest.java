/*
 * Builds a request named GetDeviceReportData by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceReportDataRequest extends V5BaseRequest {
    public GetDeviceReportDataRequest(int request_id) {
        super("GetDeviceReportData", request_id);
    }
}
