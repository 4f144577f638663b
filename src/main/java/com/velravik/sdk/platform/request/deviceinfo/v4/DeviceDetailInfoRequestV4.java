/*
 * Builds a V4BaseRequest named "DeviceDetailInfo", without the class's V4 suffix; verifyParameters
 * always returns true, adding no body.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class DeviceDetailInfoRequestV4 extends V4BaseRequest {
    public DeviceDetailInfoRequestV4(int request_id) {
        super("DeviceDetailInfo", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
