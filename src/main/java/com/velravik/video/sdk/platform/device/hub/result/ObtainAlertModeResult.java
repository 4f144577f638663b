/*
 * Result object for the alert mode query, carrying the request id, the obtainAlertMode command tag
 * and, when decoded, the mode.
 */
package com.velravik.video.sdk.platform.device.hub.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.hub.constant.AlertMode;

/**
 * <p>
 * <b>Package</b> com.velravik.video.sdk.platform.device.hub.result
 * <p>
 * <b>Description</b> 获取报警模式结果
 */
public class ObtainAlertModeResult extends PlatformResult {
    private AlertMode mMode;

    public AlertMode getAlertMode() {
        return mMode;
    }

    /**
     * Used for failures and empty reports; the mode stays null.
     */
    public ObtainAlertModeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainAlertMode;
    }

    /**
     * Chains to the one-argument constructor so requestId and reqCmd are set before the mode is
     * stored.
     */
    public ObtainAlertModeResult(int requestId, AlertMode mode) {
        this(requestId);
        mMode = mode;
    }

}
