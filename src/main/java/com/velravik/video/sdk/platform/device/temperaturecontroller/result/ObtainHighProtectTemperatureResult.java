/*
 * Holds the high-limit protection temperature reported for a request, with requestId and reqCmd
 * set in inherited fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * <p>
 * 获取高限保护温度响应结果
 */

public class ObtainHighProtectTemperatureResult extends PlatformResult {
    private Double mHighProtectTemperature = null;

    public ObtainHighProtectTemperatureResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainHighProtectTemperature;
    }

    public Double getHighProtectTemperature() {
        return mHighProtectTemperature;
    }

    /**
     * The double is boxed, so this constructor makes the getter non-null, while the short
     * constructor alone leaves it null.
     */
    public ObtainHighProtectTemperatureResult(int requestId, double highProtectTemperature) {
        this(requestId);
        mHighProtectTemperature = highProtectTemperature;
    }
}
