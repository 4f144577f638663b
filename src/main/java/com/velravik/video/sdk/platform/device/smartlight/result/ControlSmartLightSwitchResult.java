/*
 * Result for an on/off control command: the converted command outcome and the echoed state, turned
 * from its raw int into a Switch by Switch.getSwitch. The request-id-only constructor leaves both
 * null.
 */
package com.velravik.video.sdk.platform.device.smartlight.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;

public class ControlSmartLightSwitchResult extends PlatformResult {
	
	private CmdResult mCmdResult;

	private Switch mSwitch;
	
	public CmdResult getCmdResult() {
		return mCmdResult;
	}

	public Switch getCurrentSwitch() {
		return mSwitch;
	}

	public ControlSmartLightSwitchResult(int requestId, int cmdStatus, int switchState) {
		this(requestId);
		mCmdResult = CmdResult.getCmdResult(cmdStatus);
		this.mSwitch = Switch.getSwitch(switchState);
	}
	
	public ControlSmartLightSwitchResult(int requestId) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.ControlSmartLightSwitch;
	}
	
}
