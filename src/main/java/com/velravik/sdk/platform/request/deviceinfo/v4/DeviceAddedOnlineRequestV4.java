/*
 * Builds a V4BaseRequest named "DeviceAddedOnline" from only a request id, adding no body; its
 * parameter check always returns true.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class DeviceAddedOnlineRequestV4 extends V4BaseRequest {
    public DeviceAddedOnlineRequestV4(int request_id) {
        super("DeviceAddedOnline", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
