/*
 * Builds a payload-free PlatformResult tagged with the caller's request id and
 * PlatformCmd.setMemberStatus as its command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetMemberStatusResult extends PlatformResult {

    public SetMemberStatusResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.setMemberStatus;
    }
}
