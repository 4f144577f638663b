/*
 * Builds a GetConfig request whose body names only the channel to read the configuration of.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class SportDvGetConfigRequest extends DeviceExtendJsonRequest {

    private Body body = new Body();

    public SportDvGetConfigRequest(int chan_no) {
        cmd = "GetConfig";
        body.chan_no = chan_no;
    }

    class Body {
        int chan_no;
    }
}
