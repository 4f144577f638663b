/*
 * Holds the reply to a setTime command: the decoded status and the time the device reports
 * afterwards, kept as an Integer.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

public class SetTimeResult extends PlatformResult {

    /**
     * 控制命令执行结果
     */
    private CmdResult mCmdResult;

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    /**
     * 设备端当前的时间
     */
    private Integer mCureentSecondTime = null;

    /**
     * Leaves both the status and the time null.
     */
    public SetTimeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.setTime;
    }

    /**
     * The status is decoded first; a status outside 0 and 1 gives a null mCmdResult, yet the time
     * is still stored.
     */
    public SetTimeResult(int requestId, int resultValue, int secondTime) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(resultValue);
        this.mCureentSecondTime = secondTime;
    }

    /**
     * 获取当前时间
     *
     * @return 设备端当前的时间
     */
    public Integer getCurrentSecondTime() {
        return mCureentSecondTime;
    }
}
