/*
 * Builds a payload-free PlatformResult tagged with the caller's request id and
 * PlatformCmd.setSysMsgReadV2 as its command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetSysMsgReadV2Result extends PlatformResult {

    public SetSysMsgReadV2Result(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.setSysMsgReadV2;
    }
}
