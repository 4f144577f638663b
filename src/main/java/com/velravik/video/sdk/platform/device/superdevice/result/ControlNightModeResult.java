/*
 * Holds the device's reply to a night mode on/off control command: whether the command succeeded
 * and which NightMode the device is now in. The short constructor fixes the request id and the
 * controlNightMode command. The full constructor chains to it before it decodes both integer
 * codes.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.superdevice.constant.NightMode;

public class ControlNightModeResult extends PlatformResult {

    /**
     * 控制夜间模式命令执行结果
     */
    private CmdResult cmdResult;

    public CmdResult getCmdResult() {
        return cmdResult;
    }

    /**
     * 设备端当前的夜间模式
     */
    private NightMode mCurrentMode = null;

    /**
     * Leaves both cmdResult and mCurrentMode null.
     */
    public ControlNightModeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.controlNightMode;
    }

    public ControlNightModeResult(int requestId, int resultValue, int nightModeValue) {
        this(requestId);
        // A mode code other than 0 or 1 decodes to null; for example, 5 gives null while 1 gives
        // OPEN.
        this.mCurrentMode = NightMode.getNightMode(nightModeValue);
        this.cmdResult = CmdResult.getCmdResult(resultValue);
    }

    /**
     * 获取夜间模式
     *
     * @return 夜间模式
     */
    public NightMode getCurrentNightMode() {
        return mCurrentMode;
    }
}
