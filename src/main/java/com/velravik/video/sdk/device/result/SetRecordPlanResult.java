package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of setRecordPlan: the request id and the command.
 */
public class SetRecordPlanResult extends DeviceResult {

	public SetRecordPlanResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setRecordPlan;
	}
}
