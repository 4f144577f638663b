/*
 * Builds a V4BaseRequest named "DeviceBaseInfo", without the class's V4 suffix; verifyParameters
 * always returns true.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class DeviceBaseInfoRequestV4 extends V4BaseRequest {
    public DeviceBaseInfoRequestV4(int request_id) {
        super("DeviceBaseInfo", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
