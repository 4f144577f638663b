package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Result of apModeSetNetworkBroadcast: the request id and the command.
 */
public class ApModeSetNetworkBroadcastResult extends DeviceResult {

	public ApModeSetNetworkBroadcastResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.apModeSetNetworkBroadcast;
	}
}
