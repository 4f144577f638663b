package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * The device's answer to saving preset points: only its code.
 */
public class SetPresetPointsResult extends DeviceExtendJsonResult {
}
