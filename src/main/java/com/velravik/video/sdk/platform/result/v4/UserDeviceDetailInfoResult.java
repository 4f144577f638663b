/*
 * Wraps one DeviceDetailInfo object answering a userDeviceDetailInfo request. The request id and
 * command tag are set by the id-only constructor, which the other constructor calls first.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceDetailInfo;

public class UserDeviceDetailInfoResult extends PlatformResult {

    private DeviceDetailInfo deviceDetailInfo;

    public UserDeviceDetailInfoResult(int requestId, DeviceDetailInfo deviceDetailInfo) {
        this(requestId);
        this.deviceDetailInfo = deviceDetailInfo;
    }

    public UserDeviceDetailInfoResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.userDeviceDetailInfo;
    }

    public DeviceDetailInfo getDeviceDetailInfo() {
        // Gives back the object passed to the constructor, or null if none was given.
        return deviceDetailInfo;
    }
}
