package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of ptzCtrl: the request id and the command.
 */
public class PtzCtrlResult extends DeviceResult {

	public PtzCtrlResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.ptzCtrl;
	}
}
