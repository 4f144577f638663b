/*
 * Holds the reply to a getSystemMsgList command: a page of system messages plus a total count. The
 * one-argument constructor only tags the request, while the three-argument one chains to it and
 * then stores the list and total.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.SystemMsg;

import java.util.List;

public class GetSystemMsgListResult extends PlatformResult {

    private List<SystemMsg> list;
    private int total;

    public GetSystemMsgListResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getSystemMsgList;
    }

    public List<SystemMsg> getSystemMsgList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public GetSystemMsgListResult(int requestId, List<SystemMsg> list, int total) {
        // Chaining first means reqCmd and requestId are set the same way in both forms, with list
        // and total layered on top.
        this(requestId);
        this.list = list;
        this.total = total;
    }
}
