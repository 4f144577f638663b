/*
 * Result of the v4 getDeviceConfig command, paired with its request by request id. It can also
 * carry the device configurations the reply returned, which stay null when only the id is given.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceConfig;
import java.util.List;

public class GetDeviceConfigResult extends PlatformResult {

    private List<DeviceConfig> deviceConfigs;

    public GetDeviceConfigResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceConfig;
    }

    /**
     * Chains to the id-only constructor so reqCmd is set before the list is stored.
     */
    public GetDeviceConfigResult(int requestId, List<DeviceConfig> deviceConfigs) {
        this(requestId);
        this.deviceConfigs = deviceConfigs;
    }

    public List<DeviceConfig> getDeviceConfigs() {
        return deviceConfigs;
    }
}
