/*
 * Holds the device list answering a request tagged with the myUnionHomeDeviceListResult command.
 * The list constructor first runs the id-only constructor to set the request id and tag.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.Device;

import java.util.List;

public class MyUnionHomeDeviceListResult extends PlatformResult {

    private List<Device> deviceList;

    public MyUnionHomeDeviceListResult(int requestId, List<Device> deviceList) {
        this(requestId);
        this.deviceList = deviceList;
    }

    public MyUnionHomeDeviceListResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.myUnionHomeDeviceListResult;
    }

    public List<Device> getMyUnionHomeDeviceList() {
        // Returns the stored list directly; it is null when the result was built from the request
        // id alone.
        return deviceList;
    }
}
