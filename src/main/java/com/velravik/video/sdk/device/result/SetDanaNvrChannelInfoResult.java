package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of setDanaNvrChannelInfo: the request id and the command.
 */
public class SetDanaNvrChannelInfoResult extends DeviceResult {

	public SetDanaNvrChannelInfoResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setDanaNvrChannelInfo;
	}
}
