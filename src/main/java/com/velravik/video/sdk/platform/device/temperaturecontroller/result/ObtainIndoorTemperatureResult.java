/*
 * Carries the indoor temperature answered for an obtainIndoorTemperature request; the reading is
 * null when only the request id is given.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 得到室内温度命令的执行结果
 */
public class ObtainIndoorTemperatureResult extends PlatformResult {

    /**
     * 室内温度
     */
    private Double mIndoorTemperature = null;

    public Double getIndoorTemperature() {
        return mIndoorTemperature;
    }

    public ObtainIndoorTemperatureResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.obtainIndoorTemperature;
    }

    /**
     * Chains to the one-argument constructor so the request id and command are set before the
     * boxed reading is stored.
     */
    public ObtainIndoorTemperatureResult(int requestId, double indoorTemperature) {
        this(requestId);

        mIndoorTemperature = indoorTemperature;
    }

}
