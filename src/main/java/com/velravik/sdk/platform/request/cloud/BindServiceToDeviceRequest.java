/*
 * Builds a V3BaseRequest named "BindServiceToDevice" from a request id alone, with no body;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class BindServiceToDeviceRequest extends V3BaseRequest {
    public BindServiceToDeviceRequest(int request_id) {
        super("BindServiceToDevice", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
