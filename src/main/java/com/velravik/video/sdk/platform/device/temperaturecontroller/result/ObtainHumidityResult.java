/*
 * Carries the humidity reading answered for an ObtainHumidity request, tagged with the request id
 * and command through the inherited fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 得到空气湿度命令的执行结果
 */
public class ObtainHumidityResult extends PlatformResult {

    /**
     * 空气湿度
     */
    private Double mHumidity = null;

    public Double getHumidity() {
        return mHumidity;
    }

    public ObtainHumidityResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.ObtainHumidity;
    }

    public ObtainHumidityResult(int requestId, double humidity) {
        // Chaining sets requestId and reqCmd first; the primitive argument is boxed, so this path
        // never leaves the humidity null.
        this(requestId);

        mHumidity = humidity;
    }

}
