/*
 * Result for a colour control command, holding the converted command outcome plus the area, red,
 * green and blue values the device echoed. The request-id-only constructor sets the request id and
 * the ControlColors command tag and leaves every value null; the full constructor chains to it,
 * converts the raw status through CmdResult.getCmdResult and stores the four ints.
 */
package com.velravik.video.sdk.platform.device.smartlight.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

public class ControlColorsResult extends PlatformResult {
	
	private CmdResult mCmdResult;

	private Integer mAreaValue;
	
	private Integer mRedValue;
	
	private Integer mGreenValue;
	
	private Integer mBlueValue;

	public Integer getAreaValue() {
		return mAreaValue;
	}

	public Integer getBlueValue() {
		return mBlueValue;
	}

	public CmdResult getCmdResult() {
		return mCmdResult;
	}

	public Integer getGreenValue() {
		return mGreenValue;
	}

	public Integer getRedValue() {
		return mRedValue;
	}


	public ControlColorsResult(int requestId, int cmdStatus, int areaValue, int redValue, int greenValue, int blueValue) {
		this(requestId);
		mCmdResult = CmdResult.getCmdResult(cmdStatus);
		mAreaValue = areaValue;
		mRedValue = redValue;
		mGreenValue = greenValue;
		mBlueValue = blueValue;
	}
	
	public ControlColorsResult(int requestId) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.ControlColors;
	}
}
