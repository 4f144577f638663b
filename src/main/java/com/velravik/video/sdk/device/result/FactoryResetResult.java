package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of factoryReset: the request id and the command.
 */
public class FactoryResetResult extends DeviceResult {

	public FactoryResetResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.factoryReset;
	}
}
