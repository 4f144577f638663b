/*
 * Wraps the temperature unit answered for an ObtainTemperatureUnit request, converting the raw int
 * from the reply to a TemperatureUnit and storing it with the request id and command.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureUnit;

/**
 * 得到温度单位命令的执行结果
 * 
 * @see {@link PlatformCmd#ObtainTemperatureUnit}
 * 
 */
public class ObtainTemperatureUnitResult extends PlatformResult {
    /**
     * 当前温度单位
     */
    private TemperatureUnit mCurrentUnit = null;

    /**
     * Null when only the request id was given.
     */
    public TemperatureUnit getCurrentTemperatureUnit() {
        return mCurrentUnit;
    }

    public ObtainTemperatureUnitResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.ObtainTemperatureUnit;
    }

    /**
     * Delegates the int to unit mapping to TemperatureUnit.getTemperatureUnit.
     */
    public ObtainTemperatureUnitResult(int requestId, int temperatureUnitValue) {
        this(requestId);

        mCurrentUnit = TemperatureUnit.getTemperatureUnit(temperatureUnitValue);
    }

}
