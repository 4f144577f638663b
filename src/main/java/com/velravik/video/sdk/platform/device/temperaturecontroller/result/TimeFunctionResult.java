/*
 * Reports the outcome of a timeFunction command together with a time in seconds, kept beside the
 * request id and command in the inherited fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * 时间功能命令的执行结果
 */
public class TimeFunctionResult extends PlatformResult {

    /**
     * 此命令的执行结果
     */
    private CmdResult mCmdResult;

    public CmdResult getCmdResult() {
        return mCmdResult;
    }
    
    /**
     * 当前时间，单位是:秒
     */
    private Integer mCureentSecond = null;

    /**
     * Null unless the three-argument constructor ran.
     */
    public Integer getCurrentSecond() {
        return mCureentSecond;
    }

    public TimeFunctionResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.timeFunction;
    }

    /**
     * The outcome int is mapped by CmdResult.getCmdResult; the seconds value is boxed unchanged.
     */
    public TimeFunctionResult(int requestId, int cmdResultValue, int second) {
        this(requestId);
        
        mCmdResult = CmdResult.getCmdResult(cmdResultValue);
        mCureentSecond = second;
    }

}
