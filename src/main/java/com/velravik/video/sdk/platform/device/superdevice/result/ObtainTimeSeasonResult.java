/*
 * Holds the daylight-saving setting a device reports for obtainTimeSeason, decoded into a
 * TimeSeason.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.TimeSeason;

public class ObtainTimeSeasonResult extends PlatformResult {

    /**
     * 设备端当前的夏令时/冬令时
     */
    private TimeSeason mCurrentTimeSeason = null;

    /**
     * Leaves mCurrentTimeSeason null.
     */
    public ObtainTimeSeasonResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainTimeSeason;
    }

    public ObtainTimeSeasonResult(int requestId, int timeSeason) {
        this(requestId);
        // For example, 1 decodes to SUMMER while 3 decodes to null, and getCurrentTimeSeason then
        // returns that null.
        this.mCurrentTimeSeason = TimeSeason.getTimeSeason(timeSeason);
    }

    /**
     * 获取当前的夏令时/冬令时，参见 {@link TimeSeason}
     *
     * @return 设备端当前的夏令时/冬令时
     */
    public TimeSeason getCurrentTimeSeason() {
        return mCurrentTimeSeason;
    }
}
