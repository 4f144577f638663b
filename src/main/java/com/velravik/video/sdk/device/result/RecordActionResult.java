package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of recordAction: the request id and the command.
 */
public class RecordActionResult extends DeviceResult {

	public RecordActionResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.recordAction;
	}
}
