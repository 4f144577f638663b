/*
 * Result of the v4 setPrivateDeviceConfig command, paired with its request by request id. The
 * second constructor also fills the inherited error code, which the id-only constructor leaves
 * untouched.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetPrivateDeviceConfigResult extends PlatformResult {

    public SetPrivateDeviceConfigResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.setPrivateDeviceConfig;
    }

    public SetPrivateDeviceConfigResult(int requestId, int errorCode) {
        this(requestId);
        this.errorCode = errorCode;
    }
}
