package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of setAlarmInfo: the request id and the command.
 */
public class SetAlarmInfoResult extends DeviceResult {

	public SetAlarmInfoResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setAlarmInfo;
	}
}
