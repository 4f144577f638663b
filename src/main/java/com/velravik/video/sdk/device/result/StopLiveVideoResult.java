package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of stopLiveVideo: the request id and the command.
 */
public class StopLiveVideoResult extends DeviceResult {

	public StopLiveVideoResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.stopLiveVideo;
	}
}
