/*
 * Carries the device SN string returned for obtainSN.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainSNResult extends PlatformResult {

    /**
     * 设备 SN
     */
    private String mSn = null;

    public ObtainSNResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainSN;
    }

    /**
     * The string is stored as given, so null passes straight through to getSn.
     */
    public ObtainSNResult(int requestId, String sn) {
        this(requestId);
        this.mSn = sn;
    }

    /**
     * 获取设备 SN
     *
     * @return 设备 SN
     */
    public String getSn() {
        return mSn;
    }
}
