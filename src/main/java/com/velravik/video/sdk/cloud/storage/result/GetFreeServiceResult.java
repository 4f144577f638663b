/*
 * Holds FreeServiceInfo entries, a total and an error code for PlatformCmd.getFreeService. The
 * four-argument constructor chains to the id-only one and then writes the inherited errorCode
 * field directly, alongside the list and total.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.FreeServiceInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetFreeServiceResult extends PlatformResult {
    private List<FreeServiceInfo> freeServiceInfos;
    private int total;

    public List<FreeServiceInfo> getFreeServiceList()  {
        return freeServiceInfos;
    }

    public GetFreeServiceResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getFreeService;
    }

    /**
     * Replaces only the list; total and errorCode keep the values they were constructed with.
     */
    public void setFreeServiceList(List<FreeServiceInfo> list) {
        this.freeServiceInfos = list;
    }

    public GetFreeServiceResult(int requestId, List<FreeServiceInfo> freeServiceInfos, int total,int errorCode) {
        this(requestId);
        this.errorCode=errorCode;
        reqCmd = PlatformCmd.getFreeService;
        this.freeServiceInfos = freeServiceInfos;
        this.total = total;
    }
}
