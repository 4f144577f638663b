/*
 * Carries the outdoor temperature answered for an obtainOutdoorTemperature request, with the
 * request id and command stored in the inherited fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 得到户外温度命令的执行结果
 * 
 * @see {@link PlatformCmd#obtainOutdoorTemperature}
 * 
 */
public class ObtainOutdoorTemperatureResult extends PlatformResult {
    /**
     * 户外温度
     */
    private Double mOutdoorTemperature = null;

    public Double getOutDoorTemperature() {
        return mOutdoorTemperature;
    }

    public ObtainOutdoorTemperatureResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.obtainOutdoorTemperature;
    }

    /**
     * Unlike the sibling results this takes a boxed Double, so a null argument leaves the
     * temperature null even on this path.
     */
    public ObtainOutdoorTemperatureResult(int requestId, Double mOutdoorTemperature) {
        this(requestId);

        this.mOutdoorTemperature = mOutdoorTemperature;
    }

}
