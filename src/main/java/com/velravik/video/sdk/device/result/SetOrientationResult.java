package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of setOrientation: the request id and the command.
 */
public class SetOrientationResult extends DeviceResult {

	public SetOrientationResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setOrientation;
	}
}
