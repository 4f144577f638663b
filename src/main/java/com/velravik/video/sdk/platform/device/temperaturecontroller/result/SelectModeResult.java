/*
 * Reports both the outcome of a selectMode command, as a CmdResult, and a Mode; each raw int from
 * the reply is converted to its own type and stored with the request id and command.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.Mode;

/**
 * 选择模式命令的执行结果
 */
public class SelectModeResult extends PlatformResult {

    /**
     * 此命令的执行结果
     */
    private CmdResult mCmdResult;

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    /**
     * 当前模式
     */
    private Mode mCureentMode;

    public Mode getCurrentMode() {
        return mCureentMode;
    }

    public SelectModeResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.selectMode;
    }

    /**
     * The two ints convert independently, so the outcome and mode are set together here and both
     * stay null with the one-argument constructor.
     */
    public SelectModeResult(int requestId, int cmdResultValue, int modeValue) {
        this(requestId);

        mCmdResult = CmdResult.getCmdResult(cmdResultValue);
        mCureentMode = Mode.getMode(modeValue);
    }

}
