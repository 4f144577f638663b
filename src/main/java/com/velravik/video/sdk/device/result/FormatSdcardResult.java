package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of formatSdcard: the request id and the command.
 */
public class FormatSdcardResult extends DeviceResult {

	public FormatSdcardResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.formatSdcard;
	}
}
