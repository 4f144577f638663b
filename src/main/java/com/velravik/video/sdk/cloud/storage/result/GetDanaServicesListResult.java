/*
 * Holds a DanaService list and a separate count for PlatformCmd.getDanaServiceList. An instance
 * can start from the request id alone and be filled later through the setters, or be filled at
 * once by the three-argument constructor, which chains to the id-only one first.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.DanaService;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetDanaServicesListResult extends PlatformResult {
    /**
     * Stored as given; neither setter keeps it equal to the list size.
     */
    private int count;
    private List<DanaService>danaServiceList;

    public GetDanaServicesListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDanaServiceList;
    }

    public int getCount() {
        return count;
    }

    public List<DanaService> getDanaServiceList() {
        return danaServiceList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDanaServiceList(List<DanaService> danaServiceList) {
        this.danaServiceList = danaServiceList;
    }

    public GetDanaServicesListResult(int requestId, List<DanaService> danaServiceList,int count) {
        this(requestId);
        this.danaServiceList = danaServiceList;
        this.count = count;
    }
}
