/*
 * Holds the night mode frequency the device returns for obtainNightModeFrequency, kept as the raw
 * integer.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainNightModeFrequencyResult extends PlatformResult {

    /**
     * 夜间模式频率值
     */
    private Integer mFrequency = null;

    public ObtainNightModeFrequencyResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainNightModeFrequency;
    }

    /**
     * Takes an Integer, so unlike the power results the frequency may still be null here; it is
     * stored without checks.
     */
    public ObtainNightModeFrequencyResult(int requestId, Integer frequency) {
        this(requestId);
        this.mFrequency = frequency;
    }

    /**
     * 获取夜间模式频率
     *
     * @return 频率值
     */
    public Integer getFrequency() {
        return mFrequency;
    }
}
