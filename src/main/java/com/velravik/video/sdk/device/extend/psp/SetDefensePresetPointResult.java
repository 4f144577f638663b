package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * The device's answer to choosing the defence preset point: only its code.
 */
public class SetDefensePresetPointResult extends DeviceExtendJsonResult {
}
