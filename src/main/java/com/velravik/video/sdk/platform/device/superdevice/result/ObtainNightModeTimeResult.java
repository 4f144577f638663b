/*
 * Holds the night mode start and end times a device reports for obtainNightModeTime, stored
 * exactly as received.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainNightModeTimeResult extends PlatformResult {

    /**
     * 设备端当前的夜间模式开始时间
     */
    private Integer mStartTime = null;

    /**
     * 设备端当前的夜间模式结束时间
     */
    private Integer mEndTime = null;

    /**
     * Leaves both times null, so both getters return null.
     */
    public ObtainNightModeTimeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainNightModeTime;
    }

    /**
     * Both times are Integer and kept as passed, so either may be null, and no order between start
     * and end is enforced.
     */
    public ObtainNightModeTimeResult(int requestId, Integer startTime, Integer endTime) {
        this(requestId);
        this.mStartTime = startTime;
        this.mEndTime = endTime;
    }

    /**
     * 获取夜间模式结束时间
     *
     * @return 夜间模式结束时间
     */
    public Integer getEndTime() {
        return mEndTime;
    }

    /**
     * 获取夜间模式开始时间
     *
     * @return 夜间模式开始时间
     */
    public Integer getStartTime() {
        return mStartTime;
    }
}
