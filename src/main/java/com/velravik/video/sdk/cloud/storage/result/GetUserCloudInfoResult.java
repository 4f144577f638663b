/*
 * Holds UserCloudInfo entries, a total and an error code for PlatformCmd.getUserCloudInfo. The
 * four-argument constructor chains to the id-only one, stores the list and total, then writes the
 * inherited errorCode field; the setters let an id-only instance be filled afterwards.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetUserCloudInfoResult extends PlatformResult {
    private List<UserCloudInfo> infos;
    private int total;

    public List<UserCloudInfo> getUserCloudInfoList() {
        return infos;
    }

    public int getCount() {
        return total;
    }

    public GetUserCloudInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getUserCloudInfo;
    }

    /**
     * Replaces only the list; the total set through setCount is independent of it.
     */
    public void setUserCloudInfoList(List<UserCloudInfo> list) {
        this.infos = list;
    }

    public void setCount(int total) {
        this.total = total;
    }

    public GetUserCloudInfoResult(int requestId, List<UserCloudInfo> list, int total,int errorCode) {
        this(requestId);
        this.infos = list;
        this.total = total;
        this.errorCode=errorCode;
    }
}
