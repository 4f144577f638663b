/*
 * Holds the cooling and heating temperatures reported for auto mode in answer to a request, with
 * requestId and reqCmd set in inherited fields; it carries no command result.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * <p>
 * 获取自动模式温度响应结果
 */

public class ObtainAutoModeTemperatureResult extends PlatformResult {
    //当前制冷温度
    private Double mRefrigeraTemperature = null;
    //当前制热温度
    private Double mHeatingTemperature = null;

    public ObtainAutoModeTemperatureResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainAutoModeTemperature;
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
     * Argument order matters: the cooling temperature comes first, the heating second; both are
     * boxed, so neither getter returns null after this constructor.
     */
    public ObtainAutoModeTemperatureResult(int requestId, double refrigeraTemperature, double heatingTemperature) {
        this(requestId);
        mRefrigeraTemperature = refrigeraTemperature;
        mHeatingTemperature = heatingTemperature;
    }
}
