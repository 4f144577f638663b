package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of setNetInfo: the request id and the command.
 */
public class SetNetInfoResult extends DeviceResult {

	public SetNetInfoResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setNetInfo;
	}
}
