/*
 * Wraps the mode answered for an obtainMode request, converting the raw int from the reply to a
 * Mode value stored beside the request id and command.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.Mode;

/**
 * 得到模式命令的执行结果
 * 
 * @see {@link PlatformCmd#obtainMode}
 * 
 */
public class ObtainModeResult extends PlatformResult {
    /**
     * 当前模式
     */
    private Mode mCureentMode;

    /**
     * Null unless the two-argument constructor ran, since the field has no initializer and
     * defaults to null.
     */
    public Mode getCurrentMode() {
        return mCureentMode;
    }

    public ObtainModeResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.obtainMode;
    }

    public ObtainModeResult(int requestId, int modeValue) {
        this(requestId);

        mCureentMode = Mode.getMode(modeValue);
    }

}
