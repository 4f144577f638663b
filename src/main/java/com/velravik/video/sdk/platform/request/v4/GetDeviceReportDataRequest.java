/*
 * Builds a v4 GetDeviceReportData request for one device id plus a report key. Both strings go
 * into the body unchanged.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class GetDeviceReportDataRequest extends V4BaseRequest {

    public Body body = new Body();

    public GetDeviceReportDataRequest(int requestId, String deviceId, String reportKey) {
        super("GetDeviceReportData", requestId);
        body.device_id = deviceId;
        body.report_key = reportKey;
    }

    class Body {
        String device_id;
        String report_key;
    }
}
