/*
 * Reports the outcome of a setLowProtectTemperature command together with a low protect
 * temperature, both kept beside the request id and command in the inherited fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * 防冻温度命令的执行结果
 */
public class SetLowProtectTemperatureResult extends PlatformResult {

    /**
     * 此命令的执行结果
     */
    private CmdResult mCmdResult;

    public CmdResult getCmdResult() {
        return mCmdResult;
    }


    /**
     * 低保护温度值
     */
    private Double mCureentLowProtectTemperature = null;

    /**
     * Null unless the three-argument constructor ran, which boxes the primitive and so never
     * stores null.
     */
    public Double getCurrentLowProtectTemperature() {
        return mCureentLowProtectTemperature;
    }

    public SetLowProtectTemperatureResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.setLowProtectTemperature;
    }

    /**
     * Only the outcome int is converted, via CmdResult.getCmdResult; the temperature is stored as
     * given.
     */
    public SetLowProtectTemperatureResult(int requestId, int cmdResultValue, double lowProtectTemperature) {
        this(requestId);
        
        mCmdResult = CmdResult.getCmdResult(cmdResultValue);
        mCureentLowProtectTemperature = lowProtectTemperature;
    }

}
