/*
 * Holds the outcome of a lock-mode control request, the command result and the lock mode now in
 * force, tagged through inherited fields with its request id and command.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.LockMode;

/**
 * <p>
 * 控制锁定模式
 */

public class ControlLockModeResult extends PlatformResult {
    private LockMode mCureentLockMode = null;
    private CmdResult mCmdResult;

    public ControlLockModeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.controlLockMode;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public LockMode getCurrentLockMode() {
        return mCureentLockMode;
    }

    /**
     * The lock code is resolved through LockMode.getLockMode, so a code other than 0 or 1 leaves
     * getCurrentLockMode returning null.
     */
    public ControlLockModeResult(int requestId, int cmdResultCode, int lockModeCode) {
        this(requestId);
        mCmdResult = CmdResult.getCmdResult(cmdResultCode);
        mCureentLockMode = LockMode.getLockMode(lockModeCode);
    }
}
