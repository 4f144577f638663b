/*
 * Holds the response to an auto-mode temperature control request: the command result plus the
 * current cooling and heating temperatures. Both constructors set the inherited requestId and
 * reqCmd; the full one chains to the short one first, then fills the other fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * <p>
 * 控制自动模式温度响应结果
 */
public class ControlAutoModeTemperatureResult extends PlatformResult {
    //当前制冷温度
    private Double mRefrigeraTemperature = null;
    //当前制热温度
    private Double mHeatingTemperature = null;

    private CmdResult mCmdResult;

    public ControlAutoModeTemperatureResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.controlAutoModeTemperature;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    /**
     * 获取当前制热状态下的温度
     */
    public Double getCurrentHeatingTemperature() {
        return mHeatingTemperature;
    }

    /**
     * 获取当前制冷状态下的温度
     */
    public Double getCurrentRefrigeraTemperature() {
        return mRefrigeraTemperature;
    }

    /**
     * Primitive doubles are boxed here, so after this constructor both temperature getters are
     * non-null; with only the short constructor they return null.
     */
    public ControlAutoModeTemperatureResult(int requestId, int cmdResultCode, double refrigeraTemperature, double heatingTemperature) {
        this(requestId);
        mCmdResult = CmdResult.getCmdResult(cmdResultCode);
        mRefrigeraTemperature = refrigeraTemperature;
        mHeatingTemperature = heatingTemperature;
    }
}
