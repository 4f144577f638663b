/*
 * Holds the outcome of a temperature control request, the command result and the temperature now
 * set, with requestId and reqCmd kept in inherited fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * <p>
 * 控制温度响应结果
 */

public class ControlTemperatureResult extends PlatformResult {
    private Double mCureentTemperature = null;
    private CmdResult mCmdResult;

    public ControlTemperatureResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.controlTemperature;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public Double getCurrentTemperature() {
        return mCureentTemperature;
    }

    /**
     * The double is boxed, so for example 26.5 makes getCurrentTemperature return 26.5, whereas
     * the short constructor alone leaves it null.
     */
    public ControlTemperatureResult(int requestId, int cmdResultCode, double temperature) {
        this(requestId);
        mCmdResult = CmdResult.getCmdResult(cmdResultCode);
        mCureentTemperature = temperature;
    }
}
