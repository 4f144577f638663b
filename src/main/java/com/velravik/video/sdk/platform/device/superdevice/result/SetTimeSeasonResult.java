/*
 * Holds the reply to a setTimeSeason command: whether it succeeded and the daylight-saving setting
 * the device now holds. Both are decoded from integer codes.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.superdevice.constant.TimeSeason;

public class SetTimeSeasonResult extends PlatformResult {

    /**
     * 命令执行结果
     */
    private CmdResult mCmdResult;

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    /**
     * 设备端当前的夏令时/冬令时
     */
    private TimeSeason mCureentTimeSeason = null;

    /**
     * Leaves mCmdResult and mCureentTimeSeason null.
     */
    public SetTimeSeasonResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.setTimeSeason;
    }

    /**
     * The two codes decode independently: (0, 2) gives SUCCESS and WINTER, while (1, 7) gives FAIL
     * and a null season.
     */
    public SetTimeSeasonResult(int requestId, int resultValue, int value) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(resultValue);
        this.mCureentTimeSeason = TimeSeason.getTimeSeason(value);
    }

    /**
     * 获取当前的夏令时/冬令时，参见 {@link TimeSeason}
     *
     * @return 设备端当前的夏令时/冬令时
     */
    public TimeSeason getCurrentTimeSeason() {
        return mCureentTimeSeason;
    }
}
