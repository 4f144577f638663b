/*
 * A PlatformResult for controlAlertMode; the constructor fills the inherited requestId and reqCmd,
 * tying the result to its call.
 */
package com.velravik.video.sdk.platform.device.hub.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ControlAlertModeResult extends PlatformResult {

    public ControlAlertModeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.controlAlertMode;
    }
}
