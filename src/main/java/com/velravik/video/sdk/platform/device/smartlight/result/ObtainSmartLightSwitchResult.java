/*
 * Result for a switch-state read: Switch.getSwitch maps the reported int to a Switch, and the
 * request-id-only constructor leaves it null for an empty or missing report.
 */
package com.velravik.video.sdk.platform.device.smartlight.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;

public class ObtainSmartLightSwitchResult extends PlatformResult {
	
	private Switch mSwitch;

	public Switch getCurrentSwitch() {
		return mSwitch;
	}

	public ObtainSmartLightSwitchResult(int requestId, int switchState) {
		this(requestId);
		this.mSwitch = Switch.getSwitch(switchState);
	}
	
	public ObtainSmartLightSwitchResult(int requestId) {
		super();
		this.reqCmd = PlatformCmd.ObtainSmartLightSwitch;
		this.requestId = requestId;
	}
	
}
