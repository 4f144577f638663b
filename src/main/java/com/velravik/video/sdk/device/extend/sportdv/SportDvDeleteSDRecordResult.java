package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * The device's answer to deleting files: only its code.
 */
public class SportDvDeleteSDRecordResult extends DeviceExtendJsonResult {
}
