/*
 * Result of setting a free service, tagged with the setFreeService command and the id of the
 * request it answers.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetFreeServiceResult extends PlatformResult {

    public SetFreeServiceResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.setFreeService;
    }
}
