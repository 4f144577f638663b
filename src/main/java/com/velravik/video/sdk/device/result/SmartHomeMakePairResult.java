package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of smartHomeMakePair: the request id and the command.
 */
public class SmartHomeMakePairResult extends DeviceResult {

	public SmartHomeMakePairResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.smartHomeMakePair;
	}
}
