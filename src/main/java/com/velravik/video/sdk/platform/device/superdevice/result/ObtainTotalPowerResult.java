/*
 * Carries the total power figure the device reports for obtainTotalPower, as an unconverted
 * integer.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainTotalPowerResult extends PlatformResult {

    /**
     * 总电量
     */
    private Integer mTotalPower = null;

    public ObtainTotalPowerResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainTotalPower;
    }

    /**
     * Boxes the int, so only the one-argument constructor leaves mTotalPower null and makes
     * getTotalPower return null.
     */
    public ObtainTotalPowerResult(int requestId, int totalPower) {
        this(requestId);
        this.mTotalPower = totalPower;
    }

    /**
     * 获取总电量
     *
     * @return 电量
     */
    public Integer getTotalPower() {
        return mTotalPower;
    }
}
