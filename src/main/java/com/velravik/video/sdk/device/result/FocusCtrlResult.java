package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of focusCtrl: the request id and the command.
 */
public class FocusCtrlResult extends DeviceResult {

	public FocusCtrlResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.focusCtrl;
	}
}
