/*
 * Holds the device list for a myDeviceList request. The list constructor delegates to the id-only
 * constructor, which records the request id and command tag.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.Device;

import java.util.List;

public class MyDeviceListResult extends PlatformResult {

    private List<Device> deviceList;

    public MyDeviceListResult(int requestId, List<Device> deviceList) {
        this(requestId);
        this.deviceList = deviceList;
    }

    public MyDeviceListResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.myDeviceList;
    }

    public List<Device> getMyDeviceList() {
        // No copy is made, and the value is null if no list was supplied.
        return deviceList;
    }
}
