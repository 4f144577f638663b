package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * The device's answer to starting or stopping recording: only its code.
 */
public class DvControlRecordResult extends DeviceExtendJsonResult {
}
