/*
 * Builds an ObtainFloorLampLinkSwitchState command that queries the link switch state of one
 * device channel. Its body carries the device id and channel number.
 */
package com.velravik.video.sdk.device.extend.floorlamp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * 获取联动开关状态<br>
 */
public class FloorLampObtainLinkSwitchStateRequest extends DeviceExtendJsonRequest {
    class Body {
        String device_id;
        int chan_no;
    }

    /**
     * Public, so the device id and channel can still be changed after construction.
     */
    public Body body = new Body();

    public FloorLampObtainLinkSwitchStateRequest(int request_id, String device_id, int chan_no) {
        this.request_id = request_id;
        this.cmd = "ObtainFloorLampLinkSwitchState";
        this.body.device_id = device_id;
        this.body.chan_no = chan_no;
    }
}
