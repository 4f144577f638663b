package com.velravik.video.sdk.device.extend.floorlamp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * The lamp's answer to switching its link: only its code.
 */
public class FloorLampControlLinkSwitchResult extends DeviceExtendJsonResult {
}
