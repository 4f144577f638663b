/*
 * Reply to a deviceRomCheck command holding a list of DeviceRomInfo entries. The list constructor
 * chains to the id-only one so reqCmd and requestId are set in one place, and the getter returns
 * the stored list, or null for an id-only instance.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceRomInfo;

import java.util.List;

public class DeviceRomCheckResult extends PlatformResult {

    private List<DeviceRomInfo> deviceRomInfoList;


    public DeviceRomCheckResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.deviceRomCheck;
    }

    public List<DeviceRomInfo> getDeviceRomInfoList() {
        return deviceRomInfoList;
    }

    public DeviceRomCheckResult(int requestId,List<DeviceRomInfo> deviceRomInfoList) {
        this(requestId);
        this.deviceRomInfoList = deviceRomInfoList;
    }
}
