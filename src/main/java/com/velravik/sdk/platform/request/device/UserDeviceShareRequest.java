/*
 * Builds a V3BaseRequest named "UserDeviceShare" from a request id alone, with no body;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeviceShareRequest extends V3BaseRequest {
    public UserDeviceShareRequest(int request_id) {
        super("UserDeviceShare", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
