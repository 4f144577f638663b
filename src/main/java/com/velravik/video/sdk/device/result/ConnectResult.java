package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of connect: the request id and the command.
 */
public class ConnectResult extends DeviceResult {

	public ConnectResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.connect;
	}
}
