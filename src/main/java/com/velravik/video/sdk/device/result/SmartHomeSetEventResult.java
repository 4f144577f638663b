package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of smartHomeSetEvent: the request id and the command.
 */
public class SmartHomeSetEventResult extends DeviceResult {

	public SmartHomeSetEventResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.smartHomeSetEvent;
	}
}
