/*
 * Carries the device's reply to a night mode schedule command: the command outcome plus the start
 * and end times the device currently holds. The times are stored as given, with no range check.
 * They may be null because the constructor takes Integer.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

public class ControlNightModeTimeResult extends PlatformResult {

    /**
     * 控制夜间模式定时命令执行结果
     */
    private CmdResult cmdResult;

    public CmdResult getCmdResult() {
        return cmdResult;
    }

    /**
     * 设备端当前的夜间模式开始时间
     */
    private Integer mStartTime = null;

    /**
     * 设备端当前的夜间模式结束时间
     */
    private Integer mEndTime = null;

    /**
     * Tags the result with controlNightModeTime; the status, start time and end time all stay
     * null.
     */
    public ControlNightModeTimeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.controlNightModeTime;
    }

    public ControlNightModeTimeResult(int requestId, int resultValue, Integer startTime, Integer endTime) {
        this(requestId);
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        // Decoded after the times are stored; an unknown status gives a null cmdResult, but the
        // times are still kept.
        this.cmdResult = CmdResult.getCmdResult(resultValue);
    }

    /**
     * 获取控制夜间模式时，设备端当前的夜间模式结束时间
     *
     * @return 夜间模式结束时间
     */
    public Integer getCurrentEndTime() {
        return mEndTime;
    }

    /**
     * 获取控制夜间模式时，设备端当前的夜间模式开始时间
     *
     * @return 夜间模式开始时间
     */
    public Integer getCurrentStartTime() {
        return mStartTime;
    }
}
