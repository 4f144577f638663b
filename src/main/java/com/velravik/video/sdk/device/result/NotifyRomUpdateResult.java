package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of notifyRomUpdate: the request id and the command.
 */
public class NotifyRomUpdateResult extends DeviceResult {

	public NotifyRomUpdateResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.notifyRomUpdate;
	}
}
