/*
 * A PlatformResult for deleteSubDevice; the constructor fills the inherited requestId and reqCmd,
 * tying the result to its call.
 */
package com.velravik.video.sdk.platform.device.hub.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class DeleteSubDeviceResult extends PlatformResult {

    public DeleteSubDeviceResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.deleteSubDevice;
    }
}
