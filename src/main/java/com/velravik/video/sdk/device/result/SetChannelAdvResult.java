package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of setChannelAdv: the request id and the command.
 */
public class SetChannelAdvResult extends DeviceResult {

	public SetChannelAdvResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setChannelAdv;
	}
}
