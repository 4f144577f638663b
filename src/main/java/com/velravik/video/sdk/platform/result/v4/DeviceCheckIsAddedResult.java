/*
 * Reply to a deviceCheckIsAdded command carrying a list of DeviceCheckInfo entries. The id-only
 * constructor tags the result, and the list constructor chains to it before storing the list, so
 * an id-only instance returns null from getDeviceCheckInfoList.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceCheckInfo;

import java.util.List;

public class DeviceCheckIsAddedResult extends PlatformResult {

    private List<DeviceCheckInfo> deviceCheckInfoList;


    public DeviceCheckIsAddedResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.deviceCheckIsAdded;
    }

    public List<DeviceCheckInfo> getDeviceCheckInfoList() {
        return deviceCheckInfoList;
    }

    public DeviceCheckIsAddedResult(int requestId, List<DeviceCheckInfo> deviceCheckInfoList) {
        this(requestId);
        this.deviceCheckInfoList = deviceCheckInfoList;
    }
}
