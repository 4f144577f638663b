/*
 * Builds a GetDevSpecification request whose body holds only the channel number; the command
 * string selects what is asked.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class SportDvGetDevSpecificationRequest extends DeviceExtendJsonRequest {

    private Body body = new Body();

    public SportDvGetDevSpecificationRequest(int chan_no) {
        cmd = "GetDevSpecification";
        body.chan_no = chan_no;
    }

    class Body {
        int chan_no;
    }
}
