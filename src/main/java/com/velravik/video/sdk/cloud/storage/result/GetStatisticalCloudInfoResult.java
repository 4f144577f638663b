/*
 * Carries StatisticalCloudInfo entries and a total for PlatformCmd.getStatisticalCloudInfo, read
 * through getCount and getStatisticalCloudInfoList. Instances start from the request id and are
 * filled either by the setters or by the three-argument constructor, which chains to the id-only
 * one.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.StatisticalCloudInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetStatisticalCloudInfoResult extends PlatformResult {
    private int total;
    private List<StatisticalCloudInfo>list;

    public GetStatisticalCloudInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getStatisticalCloudInfo;
    }

    public int getCount() {
        return total;
    }

    public List<StatisticalCloudInfo> getStatisticalCloudInfoList() {
        return list;
    }

    /**
     * Writes the field named total, which getCount reads back.
     */
    public void setCount(int total) {
        this.total = total;
    }

    public void setStatisticalCloudInfoList(List<StatisticalCloudInfo> list) {
        this.list = list;
    }

    public GetStatisticalCloudInfoResult(int requestId, List<StatisticalCloudInfo> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }
}
