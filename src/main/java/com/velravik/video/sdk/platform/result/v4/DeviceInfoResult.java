/*
 * Result of a deviceInfo command carrying a list of DeviceOtherInfo entries. The list constructor
 * chains to the id-only one for the command tag, then keeps the list that getDeviceOtherInfoList
 * returns.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo;

import java.util.List;

public class DeviceInfoResult extends PlatformResult {

    private List<DeviceOtherInfo> otherInfoList;
    public DeviceInfoResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.deviceInfo;
    }

    public List<DeviceOtherInfo> getDeviceOtherInfoList() {
        return otherInfoList;
    }

    public DeviceInfoResult(int requestId, List<DeviceOtherInfo> otherInfoList) {
        this(requestId);
        this.otherInfoList = otherInfoList;
    }

}
