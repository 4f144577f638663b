/*
 * Wraps the wind speed answered for an obtainWindSpeed request, mapping the raw int to a WindSpeed
 * stored with the request id and command.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.WindSpeed;

/**
 * 得到风速命令的执行结果
 */
public class ObtainWindSpeedResult extends PlatformResult {

    /**
     * 当前风速
     */
    private WindSpeed mCureentWindSpeed;

    /**
     * The field has no initializer, so this is null until the two-argument constructor runs.
     */
    public WindSpeed getCurrentWindSpeed() {
        return mCureentWindSpeed;
    }

    public ObtainWindSpeedResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.obtainWindSpeed;
    }

    public ObtainWindSpeedResult(int requestId, int windSpeedValue) {
        this(requestId);

        mCureentWindSpeed = WindSpeed.getWindSpeed(windSpeedValue);
    }

}
