/*
 * Holds the outcome of a request that switches the temperature controller, the command result and
 * the switch state reported back; each constructor tags the result with requestId and reqCmd.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;

/**
 * <p>
 * 控制温控器开关
 */

public class ControlTemperatureControllerSwitchResult extends PlatformResult {
    private Switch mCureentSwitch;
    private CmdResult mCmdResult;

    public ControlTemperatureControllerSwitchResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.controlTemperatureControllerSwitch;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public Switch getCurrentSwitch() {
        return mCureentSwitch;
    }

    /**
     * The switch code is converted by Switch.getSwitch and the result code by
     * CmdResult.getCmdResult, after the chained constructor has set the request id.
     */
    public ControlTemperatureControllerSwitchResult(int requestId, int cmdResultCode, int switchCode) {
        this(requestId);
        mCmdResult = CmdResult.getCmdResult(cmdResultCode);
        mCureentSwitch = Switch.getSwitch(switchCode);
    }
}
