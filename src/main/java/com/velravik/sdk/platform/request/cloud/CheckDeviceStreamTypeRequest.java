/*
 * Builds a V3BaseRequest named "CheckDeviceStreamType" from only a request id, adding no body; its
 * parameter check always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class CheckDeviceStreamTypeRequest extends V3BaseRequest {
    public CheckDeviceStreamTypeRequest(int request_id) {
        super("CheckDeviceStreamType", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
