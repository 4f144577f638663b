/*
 * Carries the current temperature answered for an obtainTemperature request, keyed by the request
 * id in the inherited fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 得到温度命令的执行结果
 */
public class ObtainTemperatureResult extends PlatformResult {

    /**
     * 当前温度值
     */
    private Double mCureentTemperature = null;

    public Double getCurrentTemperature() {
        return mCureentTemperature;
    }

    public ObtainTemperatureResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.obtainTemperature;
    }

    /**
     * The primitive is boxed on assignment, so after this constructor the getter never returns
     * null.
     */
    public ObtainTemperatureResult(int requestId, double temperature) {
        this(requestId);

        mCureentTemperature = temperature;
    }

}
