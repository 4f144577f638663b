/*
 * Holds the air quality reported for a request, tagged with requestId and reqCmd through inherited
 * fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.AirQuality;

/**
 * <p>
 * 获取空气质量响应结果
 */

public class ObtainAirQualiteResult extends PlatformResult {
    private AirQuality quality;


    public ObtainAirQualiteResult(int requestId) {
        this.requestId = requestId;

        this.reqCmd = PlatformCmd.obtainAirQuality;
    }

    public AirQuality getAirQuality() {
        return quality;
    }

    /**
     * Takes an already resolved constant rather than an int code, so a null from
     * AirQuality.getAirQuality passes straight through to getAirQuality.
     */
    public ObtainAirQualiteResult(int requestId, AirQuality quality) {
        this(requestId);
        this.quality = quality;

    }
}
