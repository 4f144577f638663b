/*
 * Carries the wifi signal strength answered for an obtainWifiStrength request as a plain integer,
 * without conversion to any enum type.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 得到wifi 信号强度命令的执行结果
 */
public class ObtainWifiStrengthResult extends PlatformResult {
    /**
     * 当前wifi 信号强度
     */
    private Integer mStrength = null;

    public Integer getWifiStrength() {
        return mStrength;
    }

    public ObtainWifiStrengthResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.obtainWifiStrength;
    }

    /**
     * Boxing the int means this path never leaves the strength null.
     */
    public ObtainWifiStrengthResult(int requestId, int strength) {
        this(requestId);

        mStrength = strength;
    }

}
