/*
 * Result of fetching cloud recording playback info: a list of entries plus a total, tagged with
 * the getCloudRecordPlayInfo command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CloudRecordPlayInfo;

import java.util.List;

public class GetCloudRecordPlayInfoResult extends PlatformResult {

    private List<CloudRecordPlayInfo> list;
    private int total;

    /**
     * Passes a null list and a total of 0 to the full constructor, so callers must handle a null
     * list.
     */
    public GetCloudRecordPlayInfoResult(int requestId) {
        this(requestId, null, 0);
    }

    public List<CloudRecordPlayInfo> getCloudRecordPlayInfoList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public GetCloudRecordPlayInfoResult(int requestId, List<CloudRecordPlayInfo> list, int total) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudRecordPlayInfo;
        this.list = list;
        this.total = total;
    }
}
