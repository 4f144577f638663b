/*
 * Holds the outcome of a temperature-mode control request: the command result and the current
 * temperature mode, with requestId and reqCmd stored in inherited fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureMode;

/**
 * <p>
 * 控制温度模式
 */

public class ControlTemperatureModeResult extends PlatformResult {
    private TemperatureMode mCurrentMode;
    private CmdResult mCmdResult;

    /**
     * Without the full constructor both getters return null.
     */
    public ControlTemperatureModeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.controlTemperatureMode;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public TemperatureMode getCurrentTemperatureMode() {
        return mCurrentMode;
    }

    /**
     * modeCode goes through TemperatureMode.getTemperatureMode, so 2 gives ENERGY_SAVING while 0
     * or 6 leaves getCurrentTemperatureMode returning null.
     */
    public ControlTemperatureModeResult(int requestId, int cmdResultCode, int modeCode) {
        this(requestId);
        mCmdResult = CmdResult.getCmdResult(cmdResultCode);
        mCurrentMode = TemperatureMode.getTemperatureMode(modeCode);
    }
}
