/*
 * Holds the night mode the device reports for obtainNightMode, decoded from its integer code into
 * a NightMode.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.NightMode;

public class ObtainNightModeResult extends PlatformResult {

    /**
     * 设备端当前的夜间模式
     */
    private NightMode mCurrentMode = null;

    /**
     * Leaves mCurrentMode null, so getCurrentNightMode returns null.
     */
    public ObtainNightModeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainNightMode;
    }

    public ObtainNightModeResult(int requestId, int modeValue) {
        this(requestId);
        // Code 0 gives CLOSE, 1 gives OPEN, and anything else gives null.
        mCurrentMode = NightMode.getNightMode(modeValue);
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
