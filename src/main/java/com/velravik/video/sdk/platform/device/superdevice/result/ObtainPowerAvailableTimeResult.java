/*
 * Carries the available power time the device reports for obtainPowerAvailableTime, as a raw
 * integer.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainPowerAvailableTimeResult extends PlatformResult {

    /**
     * 可用时间
     */
    private Integer mAvailableTime = null;

    public ObtainPowerAvailableTimeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainPowerAvailableTime;
    }

    /**
     * The int is autoboxed, so this constructor always yields a non-null time; the one-argument
     * constructor leaves it null.
     */
    public ObtainPowerAvailableTimeResult(int requestId, int time) {
        this(requestId);
        this.mAvailableTime = time;
    }

    /**
     * 获取当前可用余量
     *
     * @return 可用时间
     */
    public Integer getPowerAvailableTime() {
        return mAvailableTime;
    }
}
