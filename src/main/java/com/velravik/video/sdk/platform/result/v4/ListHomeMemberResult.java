/*
 * Wraps the home member list answering a listHomeMember request. The request id and command tag
 * are set by the one-argument constructor, which the list constructor calls first.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.HomeMember;

import java.util.List;

public class ListHomeMemberResult extends PlatformResult {
    private List<HomeMember> homeMemberList;

    public ListHomeMemberResult(int requestID) {
        this.reqCmd = PlatformCmd.listHomeMember;
        this.requestId = requestID;
    }

    public ListHomeMemberResult(int requestId, List<HomeMember> homeMemberList) {
        this(requestId);
        this.homeMemberList = homeMemberList;
    }

    /**
     * 获取家庭成员列表操作结果
     */
    public List<HomeMember> getHomeMemberList() {
        // This is the same list reference that was passed in, or null if the object was built from
        // the request id alone.
        return homeMemberList;
    }
}
