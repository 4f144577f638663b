/*
 * Request for the IpcRomCheck command over a list of device ids. Unlike the IoT check,
 * verifyParameters rejects a null or empty list.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class IpcRomCheckRequest extends V4BaseRequest {
    public IpcRomCheckRequest(int seq, List<String> deviceIds) {
        super("IpcRomCheck", seq);
        this.body.device_ids = deviceIds;
    }

    public Body body = new Body();

    public class Body {
        public List<String> device_ids;
    }

    @Override
    public boolean verifyParameters() {
        return body.device_ids != null && !body.device_ids.isEmpty();
    }
}
