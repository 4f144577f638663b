/*
 * Holds the device's reply to a night mode frequency control command: the command's outcome and
 * the frequency the device reports afterwards. The one-argument constructor tags the result with
 * its request id and the controlNightModeFrequency command. The three-argument constructor chains
 * to it and then adds the decoded reply.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

public class ControlNightModeFrequencyResult extends PlatformResult {

    /**
     * 控制夜间模式频率命令执行结果
     */
    private CmdResult cmdResult;

    public CmdResult getCmdResult() {
        return cmdResult;
    }

    /**
     * 设备端当前的频率值
     */
    private Integer mFrequency = null;

    /**
     * Leaves cmdResult and mFrequency null, so both getters return null for a result built this
     * way.
     */
    public ControlNightModeFrequencyResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.controlNightModeFrequency;
    }

    public ControlNightModeFrequencyResult(int requestId, int resultValue, Integer frequency) {
        this(requestId);
        // A status outside 0 and 1 leaves cmdResult null through CmdResult.getCmdResult.
        this.cmdResult = CmdResult.getCmdResult(resultValue);
        this.mFrequency = frequency;
    }

    /**
     * 获取控制夜间模式频率时，设备端当前的频率值
     *
     * @return 频率值
     */
    public Integer getCurrentFrequency() {
        return mFrequency;
    }
}
