package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of stopLiveAudio: the request id and the command.
 */
public class StopLiveAudioResult extends DeviceResult {

	public StopLiveAudioResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.stopLiveAudio;
	}
}
