/*
 * Holds the outcome of a screen-display control request, namely the command result and the
 * resulting display state; both constructors record requestId and reqCmd in inherited fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.ScreenDisplay;

/**
 * <p>
 * 控制屏显
 */

public class ControlScreenDisplayResult extends PlatformResult {
    private ScreenDisplay mCureentDisplay;
    private CmdResult mCmdResult;

    /**
     * Used alone, this leaves both the command result and the display state null.
     */
    public ControlScreenDisplayResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.controlScreenDisplay;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public ScreenDisplay getCurrentScreenDisplay() {
        return mCureentDisplay;
    }

    /**
     * displayCode 1 resolves to DISPLAY and 0 to HIDE; any other value leaves
     * getCurrentScreenDisplay returning null.
     */
    public ControlScreenDisplayResult(int requestId, int cmdResultCode, int displayCode) {
        this(requestId);
        mCmdResult = CmdResult.getCmdResult(cmdResultCode);
        mCureentDisplay = ScreenDisplay.getScreenDisplay(displayCode);
    }
}
