package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of smartHomeSetSensorName: the request id and the command.
 */
public class SmartHomeSetSensorNameResult extends DeviceResult {

	public SmartHomeSetSensorNameResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.smartHomeSetSensorName;
	}
}
