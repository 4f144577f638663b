/*
 * Reply to the houeseDeviceList command carrying a list of Device entries. The list constructor
 * chains to the id-only one for tagging, and getMyDeviceList returns the stored list, or null for
 * an id-only instance.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.Device;

import java.util.List;

public class HousesDeviceListResult extends PlatformResult {

    private List<Device> deviceList;

    public HousesDeviceListResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.houeseDeviceList;
    }

    public List<Device> getMyDeviceList() {
        return deviceList;
    }

    public HousesDeviceListResult(int requestId, List<Device> deviceList) {
        this(requestId);
        this.deviceList = deviceList;
    }
}
