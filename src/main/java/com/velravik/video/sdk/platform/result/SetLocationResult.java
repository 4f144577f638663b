/*
 * Builds a payload-free PlatformResult tagged with the caller's request id and
 * PlatformCmd.setLocation.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetLocationResult extends PlatformResult {

    public SetLocationResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.setLocation;
    }
}
