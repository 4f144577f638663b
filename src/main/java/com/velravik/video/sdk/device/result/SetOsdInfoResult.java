package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of setOsdInfo: the request id and the command.
 */
public class SetOsdInfoResult extends DeviceResult {

	public SetOsdInfoResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setOsdInfo;
	}
}
