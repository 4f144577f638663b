package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of ringSetMotionDetect: the request id and the command.
 */
public class RingSetMotionDetectResult extends DeviceResult {

	public RingSetMotionDetectResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.ringSetMotionDetect;
	}
}
