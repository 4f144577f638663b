/*
 * Carries the home area list returned for a listHomeArea request, tagged with its request id; the
 * two-argument constructor chains to the one-argument one before storing the list.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.HomeArea;

import java.util.List;

public class ListHomeAreaResult extends PlatformResult {

    private List<HomeArea> homeAreaList;

    public ListHomeAreaResult(int requestID) {
        this.reqCmd = PlatformCmd.listHomeArea;
        this.requestId = requestID;
    }

    public ListHomeAreaResult(int requestId, List<HomeArea> homeAreaList) {
        this(requestId);
        this.homeAreaList = homeAreaList;
    }

    /**
     * 获取区域列表操作结果
     */
    public List<HomeArea> getHomeAreaList() {
        // Returned as stored, so it is null when only the request id was supplied.
        return homeAreaList;
    }
}
