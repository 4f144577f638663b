package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of sendData: the request id and the command.
 */
public class SendDataResult extends DeviceResult {

	public SendDataResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.sendData;
	}
}
