package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of recordSetRate: the request id and the command.
 */
public class RecordSetRateResult extends DeviceResult {

	public RecordSetRateResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.recordSetRate;
	}
}
