/*
 * Reports the outcome of a setHighProtectTemperature command together with a high protect
 * temperature, stored next to the request id and command in the inherited fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * 高保护温度命令的执行结果
 */
public class SetHighProtectTemperatureResult extends PlatformResult {

    /**
     * 此命令的执行结果
     */
    private CmdResult mCmdResult;

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    /**
     * 高保护温度
     */
    private Double mCureentHighProtectTemperature = null;

    /**
     * Null unless the three-argument constructor ran; that path boxes the primitive, so it is
     * never null there.
     */
    public Double getCurrentHighProtectTemperature() {
        return mCureentHighProtectTemperature;
    }

    public SetHighProtectTemperatureResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.setHighProtectTemperature;
    }

    /**
     * The outcome int goes through CmdResult.getCmdResult, while the temperature is stored as
     * given.
     */
    public SetHighProtectTemperatureResult(int requestId, int cmdResultValue, double highProtectTemperature) {
        this(requestId);

        mCmdResult = CmdResult.getCmdResult(cmdResultValue);
        mCureentHighProtectTemperature = highProtectTemperature;
    }

}
