/*
 * Result of the humidity query, carrying the request id, the obtainSenserHumidity command tag and
 * the scaled humidity value.
 */
package com.velravik.video.sdk.platform.device.senser;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * <p>
 * <b>Package</b> com.velravik.video.sdk.platform.device.senser
 * <p>
 * <b>Description</b> 获取湿度传感器湿度数据结果
 */
public class ObtainSenserHumidityResult extends PlatformResult {
	/**
	 * Stays null unless the two-argument constructor ran, so null means no decoded reading.
	 */
	private Double mHumidity = null;

    public Double getHumidity() {
        return mHumidity;
    }

    public ObtainSenserHumidityResult(int requestId) {
    	this.requestId = requestId;
        reqCmd = PlatformCmd.obtainSenserHumidity;
    }

    /**
     * The primitive double is boxed into the field after requestId and reqCmd are set.
     */
    public ObtainSenserHumidityResult(int requestId, double humidity) {
    	this(requestId);
        mHumidity = humidity;
    }

}
