/*
 * Builds a V4BaseRequest named "GetDeviceReportData" from only a request id, adding no body; its
 * parameter check always returns true.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class GetDeviceReportDataRequest extends V4BaseRequest {
    public GetDeviceReportDataRequest(int request_id) {
        super("GetDeviceReportData", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
