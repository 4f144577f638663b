/*
 * Reply to a getSubDeviceList command holding a list of Device entries. The list constructor
 * chains to the id-only one for tagging, and getMyUnionHomeDeviceList returns that same stored
 * list, or null for an id-only instance.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.Device;

import java.util.List;

public class GetSubDeviceListResult extends PlatformResult {

    private List<Device> deviceList;

    public GetSubDeviceListResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getSubDeviceList;
    }

    public List<Device> getMyUnionHomeDeviceList() {
        return deviceList;
    }

    public GetSubDeviceListResult(int requestId, List<Device> homeDeviceList) {
        this(requestId);
        this.deviceList = homeDeviceList;
    }
}
