/*
 * Builds a V3BaseRequest named "DeviceGetCloudState" from a request id alone, with no body;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class DeviceGetCloudStateRequest extends V3BaseRequest {
    public DeviceGetCloudStateRequest(int request_id) {
        super("DeviceGetCloudState", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
