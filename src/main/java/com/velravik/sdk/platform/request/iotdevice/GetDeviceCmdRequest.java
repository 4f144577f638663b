/*
 * Builds a V4BaseRequest named "GetDeviceCmd" from a request id alone, with no body;
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class GetDeviceCmdRequest extends V4BaseRequest {
    public GetDeviceCmdRequest(int request_id) {
        super("GetDeviceCmd", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
