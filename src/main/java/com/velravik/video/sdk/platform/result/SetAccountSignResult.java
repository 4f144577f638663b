/*
 * Builds a payload-free PlatformResult tagged with the caller's request id and
 * PlatformCmd.setAccountSign as its command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetAccountSignResult extends PlatformResult {

    public SetAccountSignResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.setAccountSign;
    }
}
