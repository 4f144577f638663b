/*
 * Wraps the mode work state answered for an obtainModeWorkState request; the raw int is converted
 * by ModeWorkState.getModeWorkState and stored with the request id and command.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.ModeWorkState;

/**
 * 得到模式工作状态命令的执行结果
 */
public class ObtainModeWorkStateResult extends PlatformResult {
    /**
     * 当前模式工作状态
     */
    private ModeWorkState mCurrentModeWorkState = null;

    /**
     * Returns null for a result built from the request id alone.
     */
    public ModeWorkState getCurrentModeWordState() {
        return mCurrentModeWorkState;
    }

    public ObtainModeWorkStateResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.obtainModeWorkState;
    }

    /**
     * Same order as the sibling results: request fields first, then the converted state.
     */
    public ObtainModeWorkStateResult(int requestId, int modeWorkStateValue) {
        this(requestId);

        mCurrentModeWorkState = ModeWorkState.getModeWorkState(modeWorkStateValue);
    }

}
