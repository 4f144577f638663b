/*
 * Holds the outcome of a wind-speed control request, the command result and the current wind
 * speed; both constructors record requestId and reqCmd in inherited fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.WindSpeed;

/**
 * <p>
 * 控制风速响应结果
 */

public class ControlWindSpeedResult extends PlatformResult {
    private WindSpeed mCureentWindSpeed;
    private CmdResult mCmdResult;

    public ControlWindSpeedResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.controlWindSpeed;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public WindSpeed getCurrentWindSpeed() {
        return mCureentWindSpeed;
    }

    /**
     * windSpeedCode 4 resolves to AUTO, while 0 or 5 leaves getCurrentWindSpeed returning null;
     * the chained call runs first so the request tag is set before the codes are converted.
     */
    public ControlWindSpeedResult(int requestId, int cmdResultCode, int windSpeedCode) {
        this(requestId);
        mCmdResult = CmdResult.getCmdResult(cmdResultCode);
        mCureentWindSpeed = WindSpeed.getWindSpeed(windSpeedCode);
    }
}
