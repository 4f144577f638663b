/*
 * Holds the current time the device reports for obtainTime, kept as a Long.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainTimeResult extends PlatformResult {

    /**
     * 设备端当前的时间
     */
    private Long mCureentSecondTime = null;

    public ObtainTimeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainTime;
    }

    /**
     * Takes a primitive long, so mCureentSecondTime is non-null here; only the one-argument
     * constructor leaves it null.
     */
    public ObtainTimeResult(int requestId, long secondTime) {
        this(requestId);
        this.mCureentSecondTime = secondTime;
    }

    /**
     * 获取当前时间
     *
     * @return 设备端当前的时间
     */
    public Long getCurrentSecondTime() {
        return mCureentSecondTime;
    }
}
