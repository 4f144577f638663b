package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of setVideoQuality: the request id and the command.
 */
public class SetVideoQualityResult extends DeviceResult {

	public SetVideoQualityResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setVideoQuality;
	}
}
