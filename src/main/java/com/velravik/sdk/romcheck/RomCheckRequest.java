/*
 * Request body for the batch ROM check, sent under the command name DeviceRomCheck with the
 * caller's sequence number.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class RomCheckRequest extends V5BaseRequest {
    public RomCheckRequest(int seq, List<String> deviceIds){
        super("DeviceRomCheck", seq);
        // Field initializers run right after super, so body already exists when the id list is
        // stored.
        this.body.device_ids = deviceIds;
    }
    public Body body = new Body();

    public class Body{
        List<String> device_ids;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
