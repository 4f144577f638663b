/*
 * Holds the reply to a setTimeZone command: the decoded status and the time zone value the device
 * reports, kept as a raw integer.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

public class SetTimeZoneResult extends PlatformResult {

    /**
     * 控制命令执行结果
     */
    private CmdResult mCmdResult;

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    /**
     * 设备端当前的时区
     */
    private Integer mCureentTimeZone = null;

    /**
     * Leaves the status and the time zone null.
     */
    public SetTimeZoneResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.setTimeZone;
    }

    /**
     * A status of 0 gives SUCCESS, 1 gives FAIL and any other value a null mCmdResult; the zone
     * int is boxed and always stored.
     */
    public SetTimeZoneResult(int requestId, int resultValue, int timeZone) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(resultValue);
        this.mCureentTimeZone = timeZone;
    }

    /**
     * 获取当前时区
     *
     * @return 设备端当前的时区
     */
    public Integer getCurrentTimeZone() {
        return mCureentTimeZone;
    }
}
