/*
 * Result for a brightness read; the reported brightness stays null when only the request-id
 * constructor is used, which SmartLight does for an empty or missing report.
 */
package com.velravik.video.sdk.platform.device.smartlight.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainBrightnessResult extends PlatformResult {
	
	private Integer mBightness;
	
	public Integer getCurrentBightness() {
		return mBightness;
	}
	
	public ObtainBrightnessResult(int requestId, int bightness) {
		this(requestId);
		mBightness = bightness;
	}
	
	public ObtainBrightnessResult(int requestId) {
		super();
		this.reqCmd = PlatformCmd.ObtainBrightness;
		this.requestId = requestId;
	}
	
}
