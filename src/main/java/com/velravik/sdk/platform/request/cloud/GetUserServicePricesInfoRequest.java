/*
 * Builds a V3BaseRequest named "GetUserServicePricesInfo" from only a request id, adding no body;
 * its parameter check always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetUserServicePricesInfoRequest extends V3BaseRequest {
    public GetUserServicePricesInfoRequest(int request_id) {
        super("GetUserServicePricesInfo", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
