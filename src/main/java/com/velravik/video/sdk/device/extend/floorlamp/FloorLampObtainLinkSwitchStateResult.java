/*
 * The lamp's link-switch state reply. getLinkSwitchState turns the body's raw switch_state number
 * into a LinkSwitchState through that type's lookup.
 */
package com.velravik.video.sdk.device.extend.floorlamp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

public class FloorLampObtainLinkSwitchStateResult extends DeviceExtendJsonResult {

    public Body body = new Body();

    public class Body {
        public int switch_state;
    }

    public LinkSwitchState getLinkSwitchState() {
        return LinkSwitchState.getLinkSwitchState(body.switch_state);
    }
}
