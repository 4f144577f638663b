/*
 * Result of the v4 removeHome platform command, holding only the request id that pairs it with its
 * request.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class RemoveHomeResult extends PlatformResult {

    public RemoveHomeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.removeHome;
    }
}
