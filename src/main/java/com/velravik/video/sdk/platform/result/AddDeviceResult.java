/*
 * Builds a PlatformResult that carries only the caller's request id and PlatformCmd.addDevice as
 * its command, with no payload.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class AddDeviceResult extends PlatformResult {

    public AddDeviceResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.addDevice;
    }
}
