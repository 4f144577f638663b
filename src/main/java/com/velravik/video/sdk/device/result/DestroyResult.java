package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of destory: the request id and the command.
 */
public class DestroyResult extends DeviceResult {

	public DestroyResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.destory;
	}
}
