/*
 * Holds the fan state reported for a request, tagged with requestId and reqCmd in inherited
 * fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.FanState;

/**
 * <p>
 * 获取风机状态
 */

public class ObtainFanStateResult extends PlatformResult {
    private FanState mCurrentFanState = null;

    public ObtainFanStateResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainFanState;
    }

    public FanState getCurrentFanState() {
        return mCurrentFanState;
    }

    /**
     * fanStateCode 2 resolves to MIDDLE_SPEED; a code outside 0 to 3 leaves getCurrentFanState
     * returning null.
     */
    public ObtainFanStateResult(int requestId, int fanStateCode) {
        this(requestId);
        mCurrentFanState = FanState.getFanState(fanStateCode);
    }
}
