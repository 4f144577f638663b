/*
 * Builds a V3BaseRequest named "UserSetLike" from a request id alone, without body;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserSetLikeRequest extends V3BaseRequest {
    public UserSetLikeRequest(int request_id) {
        super("UserSetLike", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
