package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * The device's answer to turning to a preset point: only its code.
 */
public class GoPresetPointResult extends DeviceExtendJsonResult {
}
