/*
 * Result passed to the PlatformResultHandler, with reqCmd set to getAuthUserInfoList.
 */
package com.velravik.video.sdk.platform.auth;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetAuthUserInfoListResult extends PlatformResult {
    private List<AuthUserInfo> list;

    public List<AuthUserInfo> getAuthUserInfoList() {
        return list;
    }

    /**
     * Used on failure paths; the list stays null.
     */
    public GetAuthUserInfoListResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getAuthUserInfoList;
    }

    /**
     * Used on success; the list holds user name entries first, then UID entries.
     */
    public GetAuthUserInfoListResult(int requestId, List<AuthUserInfo> list) {
        this(requestId);
        this.list = list;
    }
}
