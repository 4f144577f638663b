/*
 * Builds a ControlFloorLampLinkSwitch command that turns a floor lamp's link switch on or off for
 * one device channel. The chosen state goes into the body as an integer.
 */
package com.velravik.video.sdk.device.extend.floorlamp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * 控制落地灯联动开关<br>
 */
public class FloorLampControlLinkSwitchRequest extends DeviceExtendJsonRequest {
    class Body {
        String device_id;
        int chan_no;
        int switch_state;
    }

    /**
     * Public, so callers can read or change the body after construction.
     */
    public Body body = new Body();

    public FloorLampControlLinkSwitchRequest(int request_id, String device_id, int chan_no, LinkSwitchState linkSwitchState) {
        this.request_id = request_id;
        this.cmd = "ControlFloorLampLinkSwitch";
        this.body.device_id = device_id;
        this.body.chan_no = chan_no;
        // OPEN sends 1 and CLOSE sends 2. A null state throws NullPointerException.
        this.body.switch_state = linkSwitchState.getStateValue();
    }
}
