/*
 * Result of a getSysPushList command holding a list of SysMsgInfo entries. The list constructor
 * chains to the id-only one, which sets reqCmd and requestId, then keeps the list that
 * getSysMsgInfoList returns.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.SysMsgInfo;

import java.util.List;

public class GetSysPushListResult extends PlatformResult {

    private List<SysMsgInfo> sysMsgInfoList;

    public GetSysPushListResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getSysPushList;
    }

    public List<SysMsgInfo> getSysMsgInfoList() {
        return sysMsgInfoList;
    }

    public GetSysPushListResult(int requestId, List<SysMsgInfo> sysMsgInfoList) {
        this(requestId);
        this.sysMsgInfoList = sysMsgInfoList;
    }
}
