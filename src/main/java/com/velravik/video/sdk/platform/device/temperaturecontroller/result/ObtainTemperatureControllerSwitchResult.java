/*
 * Wraps the switch state answered for an obtainTemperatureControllerSwitch request, using the
 * shared Switch type from the superdevice constants rather than a temperature controller one.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;

/**
 * 得到温控器开关命令的执行结果
 */
public class ObtainTemperatureControllerSwitchResult extends PlatformResult {

    /**
     * 当前温控器开关状态
     */
    private Switch mCureentSwitch;

    public Switch getCurrentSwitch() {
        return mCureentSwitch;
    }

    public ObtainTemperatureControllerSwitchResult(int requestId) {
        super.requestId = requestId;
        super.reqCmd = PlatformCmd.obtainTemperatureControllerSwitch;
    }

    /**
     * The int is converted by Switch.getSwitch after the request fields are set by chaining.
     */
    public ObtainTemperatureControllerSwitchResult(int requestId, int switchValue) {
        this(requestId);

        mCureentSwitch = Switch.getSwitch(switchValue);
    }

}
