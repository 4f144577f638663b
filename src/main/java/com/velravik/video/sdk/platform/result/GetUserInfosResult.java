/*
 * Result of a getUserInfos command carrying a list of UserInfo records. The list constructor
 * chains to the id-only one so the command tag is applied in one place, and getUserInfos returns
 * the stored reference.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.UserInfo;

import java.util.List;

public class GetUserInfosResult extends PlatformResult {

    private List<UserInfo> userList;

    public GetUserInfosResult(int requestId) {
        super();
        this.reqCmd = PlatformCmd.getUserInfos;
        this.requestId = requestId;
    }

    public List<UserInfo> getUserInfos() {
        return userList;
    }

    public GetUserInfosResult(int requestId, List<UserInfo> userList) {
        this(requestId);
        this.userList = userList;
    }
}
