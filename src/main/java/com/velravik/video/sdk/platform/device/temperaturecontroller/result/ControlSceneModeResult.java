/*
 * Holds the outcome of a scene-mode control request: the command result and the current scene
 * mode, with requestId and reqCmd set in the inherited fields by the short constructor.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.SceneMode;

/**
 * <p>
 * 控制情景模式
 */

public class ControlSceneModeResult extends PlatformResult {
    private SceneMode mCurrentMode;
    private CmdResult mCmdResult;

    public ControlSceneModeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.controlSceneMode;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public SceneMode getCurrentSceneMode() {
        return mCurrentMode;
    }

    /**
     * Chaining to the short constructor sets the command tag first; a scene code outside 0 to 2
     * leaves the mode null.
     */
    public ControlSceneModeResult(int requestId, int cmdResultCode, int sceneModeCode) {
        this(requestId);
        mCmdResult = CmdResult.getCmdResult(cmdResultCode);
        mCurrentMode = SceneMode.getSceneMode(sceneModeCode);
    }
}
