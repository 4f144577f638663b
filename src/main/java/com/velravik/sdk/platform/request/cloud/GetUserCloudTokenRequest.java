/*
 * Builds a V3BaseRequest named "UserCloudToken", which drops the Get of the class name; its check
 * always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetUserCloudTokenRequest extends V3BaseRequest {
    public GetUserCloudTokenRequest(int request_id) {
        super("UserCloudToken", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
