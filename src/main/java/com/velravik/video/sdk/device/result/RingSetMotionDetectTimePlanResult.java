package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of ringSetMotionDetectTimePlan: the request id and the command.
 */
public class RingSetMotionDetectTimePlanResult extends DeviceResult {

	public RingSetMotionDetectTimePlanResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.ringSetMotionDetectTimePlan;
	}
}
