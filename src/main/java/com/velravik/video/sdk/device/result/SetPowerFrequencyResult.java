package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of setPowerFrequency: the request id and the command.
 */
public class SetPowerFrequencyResult extends DeviceResult {

	public SetPowerFrequencyResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setPowerFrequency;
	}
}
