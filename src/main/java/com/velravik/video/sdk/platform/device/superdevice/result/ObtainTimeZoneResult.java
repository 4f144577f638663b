/*
 * Carries the time zone value a device reports for obtainTimeZone as a plain integer, with no
 * conversion to a Java time zone.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainTimeZoneResult extends PlatformResult {

    /**
     * 设备端当前的时区
     */
    private Integer mCureentTimeZone = null;

    public ObtainTimeZoneResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainTimeZone;
    }

    /**
     * Autoboxing the int means this constructor always stores a non-null zone; only the
     * one-argument constructor leaves it null.
     */
    public ObtainTimeZoneResult(int requestId, int timeZone) {
        this(requestId);
        this.mCureentTimeZone = timeZone;
    }

    /**
     * 获取当前时区
     *
     * @return 设备端当前的时区
     */
    public Integer getCurrentTimeZone() {
        return mCureentTimeZone;
    }
}
