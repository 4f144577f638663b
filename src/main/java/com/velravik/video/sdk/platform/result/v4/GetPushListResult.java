/*
 * Result of a getPushList command carrying a list of PushMsg entries. The list constructor chains
 * to the id-only one for the command tag, then stores the list returned by getPushMsgInfoList.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetPushListResult extends PlatformResult {

    private List<PushMsg> pushMsgInfoList;

    public GetPushListResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getPushList;
    }

    public List<PushMsg> getPushMsgInfoList() {
        return pushMsgInfoList;
    }

    public GetPushListResult(int requestId, List<PushMsg> pushMsgInfoList) {
        this(requestId);
        this.pushMsgInfoList = pushMsgInfoList;
    }
}
