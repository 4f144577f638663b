package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of setWifiInfo: the request id and the command.
 */
public class SetWifiInfoResult extends DeviceResult {

	public SetWifiInfoResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setWifiInfo;
	}
}
