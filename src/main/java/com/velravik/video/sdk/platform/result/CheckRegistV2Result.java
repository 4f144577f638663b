/*
 * Builds a payload-free PlatformResult tagged with the caller's request id and
 * PlatformCmd.checkRegistV2, separate from the checkRegist result.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class CheckRegistV2Result extends PlatformResult {

    public CheckRegistV2Result(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.checkRegistV2;
    }
}
