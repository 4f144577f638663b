/*
 * Wraps the screen display state answered for an obtainScreenDisplay request, converting the raw
 * int to a ScreenDisplay stored beside the request id and command.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.ScreenDisplay;

/**
 * 得到屏幕显示状态命令的执行结果
 */
public class ObtainScreenDisplayResult extends PlatformResult {
    /**
     * 当前屏幕显示状态
     */
    private ScreenDisplay mCureentDisplay;

    /**
     * The field has no initializer, so this is null until the two-argument constructor fills it.
     */
    public ScreenDisplay getCurrentScreenDisplay() {
        return mCureentDisplay;
    }

    public ObtainScreenDisplayResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.obtainScreenDisplay;
    }

    public ObtainScreenDisplayResult(int requestId, int screenDisplayValue) {
        this(requestId);

        mCureentDisplay = ScreenDisplay.getScreenDisplay(screenDisplayValue);
    }

}
