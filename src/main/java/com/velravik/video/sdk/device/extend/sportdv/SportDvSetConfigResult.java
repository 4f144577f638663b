package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * The device's answer to a new configuration: only its code.
 */
public class SportDvSetConfigResult extends DeviceExtendJsonResult {
}
