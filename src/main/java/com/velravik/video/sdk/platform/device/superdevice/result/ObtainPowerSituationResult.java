/*
 * Holds the power source a device reports for obtainPowerSituation.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.PowerSituation;

public class ObtainPowerSituationResult extends PlatformResult {
    /**
     * Unlike the other results, this one receives an already decoded PowerSituation, so decoding
     * from the integer code must happen before construction.
     */
    private PowerSituation mSituation;

    public ObtainPowerSituationResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainPowerSituation;
    }

    /**
     * A null situation is stored as is and returned by getPowerSituation.
     */
    public ObtainPowerSituationResult(int requestId, PowerSituation situation) {
        this(requestId);
        this.mSituation = situation;
    }

    /**
     * 当前供电方式
     *
     * @return 供电方式
     */
    public PowerSituation getPowerSituation() {
        return mSituation;
    }
}
