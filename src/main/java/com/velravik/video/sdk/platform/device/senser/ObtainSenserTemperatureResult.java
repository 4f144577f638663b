/*
 * Result of a temperature query, carrying the request id, the obtainSenserTemperature command tag
 * and an optional temperature.
 */
package com.velravik.video.sdk.platform.device.senser;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * <p>
 * <b>Package</b> com.velravik.video.sdk.platform.device.senser
 * <p>
 * <b>Description</b>获取温度传感器温度数据结果
 */
public class ObtainSenserTemperatureResult extends PlatformResult {
	/**
	 * Exposed as getCurrentTemperature(); null unless the two-argument constructor stored a value.
	 */
	private Double mCureentTemperature = null;

	public Double getCurrentTemperature() {
		return mCureentTemperature;
	}

    public ObtainSenserTemperatureResult(int requestId) {
    	this.requestId = requestId;
        reqCmd = PlatformCmd.obtainSenserTemperature;
    }

    /**
     * Chains to the one-argument constructor so the request id and command tag are set before the
     * temperature is boxed into the field.
     */
    public ObtainSenserTemperatureResult(int requestId, double temperature) {
    	this(requestId);
        mCureentTemperature = temperature;
    }

}
