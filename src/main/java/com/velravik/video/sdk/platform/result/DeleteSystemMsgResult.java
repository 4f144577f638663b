/*
 * Result of deleting system pushes, tagged with the DeleteSystemMsg command and holding a total
 * count.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 删除系统推送返回信息
 */
public class DeleteSystemMsgResult extends PlatformResult {
    private int total;

    public DeleteSystemMsgResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.DeleteSystemMsg;
    }

    /**
     * 用户移除过的系统推送总数量
     *
     * @return
     */
    public int getTotal() {
        return total;
    }

    /**
     * Repeats the one-argument constructor's setup instead of chaining to it, so a change to one
     * must also be made in the other.
     */
    public DeleteSystemMsgResult(int requestId, int total) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.DeleteSystemMsg;
        this.total = total;
    }
}
