/*
 * Pairs a CloudRecordPlayInfo list with a total for PlatformCmd.getCloudRecordPlayInfo; both
 * constructors end in the three-argument one, which alone assigns the request id, the command and
 * both values.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

/**
 * Description:获取云录像视频回放请求结果
 */
public class GetCloudRecordPlayInfoResult extends PlatformResult {

    private List<CloudRecordPlayInfo> list;
    private int total;

    public List<CloudRecordPlayInfo> getCloudRecordPlayInfoList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Yields a null list and total 0, so callers of getCloudRecordPlayInfoList must handle null.
     */
    public GetCloudRecordPlayInfoResult(int requestId) {
        this(requestId, null, 0);
    }

    public GetCloudRecordPlayInfoResult(int requestId, List<CloudRecordPlayInfo> list, int total) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudRecordPlayInfo;
        this.list = list;
        this.total = total;
    }
}
