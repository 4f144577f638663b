package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of setColorInfo: the request id and the command.
 */
public class SetColorInfoResult extends DeviceResult {

	public SetColorInfoResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setColorInfo;
	}
}
