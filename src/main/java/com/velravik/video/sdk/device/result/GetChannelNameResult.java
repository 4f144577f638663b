/*
 * Holds the name reported for a getChannelName request, tagged with its request id.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class GetChannelNameResult extends DeviceResult {

	public GetChannelNameResult(int requestId) {
		// Delegates with a null name, so getChannelName returns null for instances built this way.
		this(requestId, null);
	}

	private String name;

	public String getChannelName() {
		return name;
	}

	public GetChannelNameResult(int requestId, String name) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.getChannelName;
		this.name = name;
	}
}
