/*
 * Holds UserOrderCloudInfo entries with a count for PlatformCmd.getUserOrderCloudList. An id-only
 * instance can be filled through setCount and setUserOrderCloudList, or the three-argument
 * constructor chains to the id-only one and stores both at once.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserOrderCloudInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetUserOrderCloudListResult extends PlatformResult {
    /**
     * Taken as given; no setter keeps it in step with the list size.
     */
    private int count;
    private List<UserOrderCloudInfo> infos;

    public int getCount() {
        return count;
    }

    public List<UserOrderCloudInfo> getUserOrderCloudList() {
        return infos;
    }

    public GetUserOrderCloudListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getUserOrderCloudList;

    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserOrderCloudList(List<UserOrderCloudInfo> infos) {
        this.infos = infos;
    }

    public GetUserOrderCloudListResult(int requestId, List<UserOrderCloudInfo> infos, int count) {
        this(requestId);
        this.infos = infos;
        this.count = count;
    }
}
