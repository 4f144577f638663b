/*
 * Result of listing cloud recordings: a list of records plus a total, tagged with the
 * getCloudRecordList command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CloudRecord;

import java.util.List;

public class GetCloudRecordListResult extends PlatformResult {

    private List<CloudRecord> list;
    private int total;

    /**
     * Delegates with a null list and a total of 0, so an empty result has no list object at all.
     */
    public GetCloudRecordListResult(int requestId) {
        this(requestId, null, 0);
    }

    public List<CloudRecord> getCloudRecordList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public GetCloudRecordListResult(int requestId, List<CloudRecord> list, int total) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudRecordList;
        this.list = list;
        this.total = total;
    }
}
