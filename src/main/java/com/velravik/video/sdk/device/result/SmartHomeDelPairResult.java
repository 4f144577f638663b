package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of smartHomeDelPair: the request id and the command.
 */
public class SmartHomeDelPairResult extends DeviceResult {

	public SmartHomeDelPairResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.smartHomeDelPair;
	}
}
