package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of recordPlayByVideoRaw: the request id and the command.
 */
public class RecordPlayByVideoRawResult extends DeviceResult {

	public RecordPlayByVideoRawResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.recordPlayByVideoRaw;
	}
}
