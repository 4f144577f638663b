package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of stopTalkBack: the request id and the command.
 */
public class StopTalkBackResult extends DeviceResult {

	public StopTalkBackResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.stopTalkBack;
	}
}
