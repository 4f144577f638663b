package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of zoomCtrl: the request id and the command.
 */
public class ZoomCtrlResult extends DeviceResult {

	public ZoomCtrlResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.zoomCtrl;
	}
}
