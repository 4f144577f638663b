/*
 * Result for a brightness control command: the command outcome, converted from its raw status
 * code, and the brightness the device echoed back. The request-id-only constructor leaves both
 * null; the three-argument one chains to it and fills them in.
 */
package com.velravik.video.sdk.platform.device.smartlight.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

public class ControlBrightnessResult extends PlatformResult {
	
	private CmdResult mCmdResult;

	private Integer mBightness;
	
	public CmdResult getCmdResult() {
		return mCmdResult;
	}

	public Integer getCurrentBightness() {
		return mBightness;
	}

	public ControlBrightnessResult(int requestId, int cmdStatus, int current) {
		this(requestId);
		mCmdResult = CmdResult.getCmdResult(cmdStatus);
		this.mBightness = current;
	}
	
	public ControlBrightnessResult(int requestId) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.ControlBrightness;
	}
	
}
