package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of setChannelName: the request id and the command.
 */
public class SetChannelNameResult extends DeviceResult {

	public SetChannelNameResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setChannelName;
	}
}
