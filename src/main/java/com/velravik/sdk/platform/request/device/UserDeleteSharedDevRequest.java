/*
 * Builds a V3BaseRequest named "UserDeleteSharedDev" from a request id alone, with no body;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeleteSharedDevRequest extends V3BaseRequest {
    public UserDeleteSharedDevRequest(int request_id) {
        super("UserDeleteSharedDev", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
