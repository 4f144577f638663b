/*
 * Holds the air-conditioner power reported for a request, tagged with requestId and reqCmd in
 * inherited fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * <p>
 * 获取空调功率响应结果
 */

public class ObtainAirConditionPowerResult extends PlatformResult {
    private Integer mAirConditionPower = null;

    public ObtainAirConditionPowerResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainAirConditionPower;
    }

    public Integer getAirConditionPower() {
        return mAirConditionPower;
    }

    /**
     * The int is boxed, so the getter is non-null here but null when only the short constructor is
     * used.
     */
    public ObtainAirConditionPowerResult(int requestId, int power) {
        this(requestId);
        mAirConditionPower = power;
    }
}
