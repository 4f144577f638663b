/*
 * Wraps the temperature mode answered for an obtainTemperatureMode request; the raw int from the
 * reply is mapped by TemperatureMode.getTemperatureMode and kept with the request id and command.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureMode;

/**
 * 得到温度模式命令的执行结果
 */
public class ObtainTemperatureModeResult extends PlatformResult {
    /**
     * 当前温度模式
     */
    private TemperatureMode mCurrentTemperatureMode = null;

    /**
     * Null for a result built from the request id only.
     */
    public TemperatureMode getCurrentTemperatureMode() {
        return mCurrentTemperatureMode;
    }

    public ObtainTemperatureModeResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.obtainTemperatureMode;
    }

    /**
     * Chaining sets requestId and reqCmd before the mode is converted.
     */
    public ObtainTemperatureModeResult(int requestId, int temperatureModeValue) {
        this(requestId);

        mCurrentTemperatureMode = TemperatureMode.getTemperatureMode(temperatureModeValue);
    }

}
