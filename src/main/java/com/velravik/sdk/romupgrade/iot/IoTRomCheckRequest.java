/*
 * Request for the DeviceRomCheck command over a list of device ids; verifyParameters always
 * returns true, so a null or empty list is accepted.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class IoTRomCheckRequest extends V4BaseRequest {
    public IoTRomCheckRequest(int seq, List<String> deviceIds) {
        super("DeviceRomCheck", seq);
        this.body.device_ids = deviceIds;
    }

    public Body body = new Body();

    public class Body {
        public List<String> device_ids;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
