/*
 * Builds a V3BaseRequest named "UserGetLike" from a request id alone, without body;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserGetLikeRequest extends V3BaseRequest {
    public UserGetLikeRequest(int request_id) {
        super("UserGetLike", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
