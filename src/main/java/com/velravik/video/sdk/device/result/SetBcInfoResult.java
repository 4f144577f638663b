package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of setBcInfo: the request id and the command.
 */
public class SetBcInfoResult extends DeviceResult {

	public SetBcInfoResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setBcInfo;
	}
}
