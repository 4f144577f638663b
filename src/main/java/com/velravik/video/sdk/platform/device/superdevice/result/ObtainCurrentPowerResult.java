/*
 * Carries the remaining power level the device reports for obtainCurrentPower, stored as a raw
 * integer with no unit conversion.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainCurrentPowerResult extends PlatformResult {

    /**
     * 设备端当前的剩余电量
     */
    private Integer mCurrentPower = null;

    public ObtainCurrentPowerResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainCurrentPower;
    }

    public ObtainCurrentPowerResult(int requestId, int power) {
        this(requestId);
        // The int is autoboxed, so a result from this constructor never has a null power; only the
        // one-argument constructor leaves it null.
        mCurrentPower = power;
    }

    /**
     * 获取当前电量
     *
     * @return 设备端当前的剩余电量
     */
    public Integer getCurrentPower() {
        return mCurrentPower;
    }
}
