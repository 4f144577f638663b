/*
 * Result of a getDeviceFeatures command carrying a list of DeviceFeature entries. The list
 * constructor chains to the id-only one for tagging, then stores the list that getDeviceFeature
 * returns.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceFeature;

import java.util.List;

public class GetDeviceFeatureResult extends PlatformResult {

    private List<DeviceFeature> list;

    public GetDeviceFeatureResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceFeatures;
    }

    public List<DeviceFeature> getDeviceFeature() {
        return list;
    }

    public GetDeviceFeatureResult(int requestId, List<DeviceFeature> list) {
        this(requestId);
        this.list = list;
    }
}
