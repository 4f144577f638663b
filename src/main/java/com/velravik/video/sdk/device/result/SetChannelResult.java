package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of setChannel: the request id and the command.
 */
public class SetChannelResult extends DeviceResult {

	public SetChannelResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setChannel;
	}
}
