/*
 * Builds a payload-free PlatformResult tagged with the caller's request id and
 * PlatformCmd.reLogin.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ReLoginResult extends PlatformResult {

    public ReLoginResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.reLogin;
    }
}
