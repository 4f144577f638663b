/*
 * Wraps the scene mode answered for an obtainSceneMode request, turning the raw int from the reply
 * into a SceneMode.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.SceneMode;

/**
 * 得到场景模式命令的执行结果
 */
public class ObtainSceneModeResult extends PlatformResult {
    /**
     * 当前场景模式
     */
    private SceneMode mCurrentSceneMode = null;

    /**
     * Null when the object came from the one-argument constructor.
     */
    public SceneMode getCurrentSceneMode() {
        return mCurrentSceneMode;
    }

    public ObtainSceneModeResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.obtainSceneMode;
    }

    /**
     * Chains first so requestId and reqCmd are set, then delegates the int mapping to
     * SceneMode.getSceneMode.
     */
    public ObtainSceneModeResult(int requestId, int sceneModeValue) {
        this(requestId);

        mCurrentSceneMode = SceneMode.getSceneMode(sceneModeValue);
    }

}
