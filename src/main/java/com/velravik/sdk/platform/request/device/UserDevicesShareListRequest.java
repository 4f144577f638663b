/*
 * Builds a V3BaseRequest named "UserDevicesShareList" from only a request id, adding no body; its
 * parameter check always returns true.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDevicesShareListRequest extends V3BaseRequest {
    public UserDevicesShareListRequest(int request_id) {
        super("UserDevicesShareList", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
