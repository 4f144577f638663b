/*
 * Holds the outcome of a temperature-unit control request: the command result and the unit now in
 * use, with the short constructor setting requestId and reqCmd.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureUnit;

/**
 * <p>
 * 控制温度单位
 */

public class ControlTemperatureUnitResult extends PlatformResult {
    private TemperatureUnit mCurrentUnit = null;
    private CmdResult mCmdResult;

    /**
     * Used alone, this leaves both the unit and the command result null.
     */
    public ControlTemperatureUnitResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.ControlTemperatureUnit;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public TemperatureUnit getCurrentTemperatureUnit() {
        return mCurrentUnit;
    }

    /**
     * unitCode 1 resolves to CENTIGRADE and 2 to FAHRENHEIT; any other code leaves
     * getCurrentTemperatureUnit returning null.
     */
    public ControlTemperatureUnitResult(int requestId, int cmdResultCode, int unitCode) {
        this(requestId);
        mCmdResult = CmdResult.getCmdResult(cmdResultCode);
        mCurrentUnit = TemperatureUnit.getTemperatureUnit(unitCode);
    }
}
