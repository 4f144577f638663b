/*
 * Request for the RomUpdate command on one device id; verifyParameters accepts any value,
 * including null.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class IoTRomUpdateRequest extends V4BaseRequest {
    public IoTRomUpdateRequest(int seq, String deviceId) {
        super("RomUpdate", seq);
        // body is already set here, because its field initializer runs after super returns and
        // before this line.
        this.body.device_id = deviceId;
    }

    public Body body = new Body();

    public class Body {
        public String device_id;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
