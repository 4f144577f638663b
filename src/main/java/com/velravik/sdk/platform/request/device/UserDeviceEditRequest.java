/*
 * Builds a V3BaseRequest named "UserDeviceEdit" from a request id alone, with no body;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeviceEditRequest extends V3BaseRequest {
    public UserDeviceEditRequest(int request_id) {
        super("UserDeviceEdit", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
