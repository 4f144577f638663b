/*
 * Builds a V4BaseRequest named "GetDataStatistics" from a request id alone, with no body;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class GetDataStatisticsRequest extends V4BaseRequest {
    public GetDataStatisticsRequest(int request_id) {
        super("GetDataStatistics", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
