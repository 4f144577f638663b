/*
 * Builds a V3BaseRequest named "UserDeviceCloudToken", without the class name's Get prefix;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetUserDeviceCloudTokenRequest extends V3BaseRequest {
    public GetUserDeviceCloudTokenRequest(int request_id) {
        super("UserDeviceCloudToken", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
