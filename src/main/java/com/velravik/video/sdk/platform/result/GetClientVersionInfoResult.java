/*
 * Result of fetching client version info, tagged with the getClientVersionInfo command and holding
 * the update info when one was given.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.ClientUpdateInfo;

public class GetClientVersionInfoResult extends PlatformResult {

    private ClientUpdateInfo info;

    public GetClientVersionInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getClientVersionInfo;
    }

    public ClientUpdateInfo getClientUpdateInfo() {
        return info;
    }

    /**
     * Chains to the one-argument constructor so the command is set first; info stays null
     * otherwise.
     */
    public GetClientVersionInfoResult(int requestId, ClientUpdateInfo info) {
        this(requestId);
        this.info = info;
    }
}
