/*
 * Request that orders a ROM update for one device with a delay value, sent under the command name
 * IpcRomUpdate.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class IpcRomUpdateRequest extends V4BaseRequest {
    public IpcRomUpdateRequest(int seq, String deviceId, int delayTime){
        super("IpcRomUpdate", seq);
        this.body.device_id = deviceId;
        // delayTime is passed through unchanged, and no unit is applied here.
        this.body.delay_time = delayTime;
    }
    public Body body = new Body();

    public class Body{
        public String device_id;
        public int delay_time;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
