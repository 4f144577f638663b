package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of setTimeInfo: the request id and the command.
 */
public class SetTimeInfoResult extends DeviceResult {

	public SetTimeInfoResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setTimeInfo;
	}
}
