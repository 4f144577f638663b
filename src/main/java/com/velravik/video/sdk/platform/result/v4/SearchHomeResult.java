/*
 * Holds the home info list found by a searchHome request. The two-argument constructor calls the
 * one-argument one for the request id and tag, then stores the list.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.HomeInfo;

import java.util.List;

public class SearchHomeResult extends PlatformResult {
    /**
     * 家庭信息列表
     */
    private List<HomeInfo> homeInfoList;

    public SearchHomeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.searchHome;
    }

    public SearchHomeResult(int requestId, List<HomeInfo> homeInfoList) {
        this(requestId);
        this.homeInfoList = homeInfoList;
    }

    public List<HomeInfo> getHomeInfoList() {
        // Returns the stored reference unchanged, which is null for a result built from the
        // request id only.
        return homeInfoList;
    }
}
