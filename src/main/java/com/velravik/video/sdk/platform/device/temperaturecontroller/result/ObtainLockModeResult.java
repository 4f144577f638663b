/*
 * Wraps the lock mode answered by the device: the raw int from the reply is turned into a
 * LockMode, and the request id and command go into the inherited fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.LockMode;

/**
 * 得到锁定命令的执行结果
 * 
 * @see {@link PlatformCmd#ObtainLockModeResult}
 * 
 */
public class ObtainLockModeResult extends PlatformResult {
    /**
     * 当前锁定模式
     */
    private LockMode mCurrentLockMode = null;

    public LockMode getCurrentLockMode() {
        return mCurrentLockMode;
    }

    public ObtainLockModeResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.ObtainLockModeResult;
    }

    /**
     * The int to LockMode mapping is left to LockMode.getLockMode; with the one-argument
     * constructor the mode stays null.
     */
    public ObtainLockModeResult(int requestId, int lockModeValue) {
        this(requestId);

        mCurrentLockMode = LockMode.getLockMode(lockModeValue);
    }

}
