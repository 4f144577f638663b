package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of recordPlayByRtsp: the request id and the command.
 */
public class RecordPlayByRtspResult extends DeviceResult {

	public RecordPlayByRtspResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.recordPlayByRtsp;
	}
}
