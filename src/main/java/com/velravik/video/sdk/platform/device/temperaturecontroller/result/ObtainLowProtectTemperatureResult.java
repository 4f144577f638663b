/*
 * Carries the low protect temperature answered for an obtainLowProtectTemperature request, keyed
 * by the request id in the inherited fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 得到防冻温度命令的执行结果
 * 
 * @see {@link PlatformCmd#obtainLowProtectTemperature}
 * 
 */
public class ObtainLowProtectTemperatureResult extends PlatformResult {
    /**
     * 低保护温度值
     */
    private Double mLowProtectTemperature = null;

    /**
     * Returns null when the result was built without a temperature, so callers should check before
     * unboxing.
     */
    public Double getLowProtectTemperature() {
        return mLowProtectTemperature;
    }

    public ObtainLowProtectTemperatureResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.obtainLowProtectTemperature;
    }

    /**
     * Chaining sets requestId and reqCmd before the boxed value is stored.
     */
    public ObtainLowProtectTemperatureResult(int requestId, double lowProtectTemperature) {
        this(requestId);

        mLowProtectTemperature = lowProtectTemperature;
    }

}
