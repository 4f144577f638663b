package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of recordStop: the request id and the command.
 */
public class RecordStopResult extends DeviceResult {

	public RecordStopResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.recordStop;
	}
}
