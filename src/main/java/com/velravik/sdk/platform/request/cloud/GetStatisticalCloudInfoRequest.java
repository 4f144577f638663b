/*
 * Builds a V3BaseRequest named "GetStatisticalCloudInfo" from only a request id, adding no body;
 * its parameter check always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetStatisticalCloudInfoRequest extends V3BaseRequest {
    public GetStatisticalCloudInfoRequest(int request_id) {
        super("GetStatisticalCloudInfo", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
