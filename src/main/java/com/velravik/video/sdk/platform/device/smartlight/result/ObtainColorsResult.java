/*
 * Result for a colour read, carrying the reported area, red, green and blue values. Unlike
 * ControlColorsResult it holds no command outcome. The request-id-only constructor leaves all four
 * values null, which is how SmartLight marks an empty or missing report.
 */
package com.velravik.video.sdk.platform.device.smartlight.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainColorsResult extends PlatformResult {
	
	private Integer areaValue;
	
	private Integer redValue;
	
	private Integer greenValue;
	
	private Integer blueValue;

	public Integer getAreaValue() {
		return areaValue;
	}

	public Integer getBlueValue() {
		return blueValue;
	}

	public Integer getGreenValue() {
		return greenValue;
	}

	public Integer getRedValue() {
		return redValue;
	}


	public ObtainColorsResult(int requestId, int areaValue, int redValue, int greenValue, int blueValue) {
		this(requestId);
		this.areaValue = areaValue;
		this.redValue = redValue;
		this.greenValue = greenValue;
		this.blueValue = blueValue;
	}
	
	public ObtainColorsResult(int requestId) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.ObtainColors;
	}
}
