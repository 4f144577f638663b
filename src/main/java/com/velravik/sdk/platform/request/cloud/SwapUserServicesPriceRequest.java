/*
 * Builds a V3BaseRequest named "SwapUserServicesPrice" from only a request id, adding no body; its
 * parameter check always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class SwapUserServicesPriceRequest extends V3BaseRequest {
    public SwapUserServicesPriceRequest(int request_id) {
        super("SwapUserServicesPrice", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
