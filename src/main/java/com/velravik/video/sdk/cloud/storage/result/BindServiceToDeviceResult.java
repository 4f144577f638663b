/*
 * Result of binding a service to a device. It fixes the command to bindServiceToDevice and records
 * which request it answers.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class BindServiceToDeviceResult extends PlatformResult {

    public BindServiceToDeviceResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.bindServiceToDevice;
    }
}
