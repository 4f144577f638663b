package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of apModeSetNetwork: the request id and the command.
 */
public class ApModeSetNetworkResult extends DeviceResult {

	public ApModeSetNetworkResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.apModeSetNetwork;
	}
}
