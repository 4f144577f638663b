/*
 * Packages the home info list answering a listHome request; construction always sets the request
 * id and command tag, and only the two-argument form also sets the list.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.HomeInfo;

import java.util.List;

public class ListHomeResult extends PlatformResult {

    private List<HomeInfo> homeInfoList;

    public ListHomeResult(int requestId) {
        this.reqCmd = PlatformCmd.listHome;
        this.requestId = requestId;
    }

    public ListHomeResult(int requestId, List<HomeInfo> homeInfoList) {
        this(requestId);
        this.homeInfoList = homeInfoList;
    }

    /**
     * 获取家庭信息列表操作结果
     */
    public List<HomeInfo> getHomeInfoList() {
        // Gives back the list passed in, or null for a result built from just the request id.
        return homeInfoList;
    }
}
