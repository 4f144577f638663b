/*
 * Wraps a CloudRecord list and an integer total for PlatformCmd.getCloudRecordList; the id-only
 * constructor forwards null and 0 to the full one, so request id and command are assigned in a
 * single place.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.CloudRecord;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetCloudRecordListResult extends PlatformResult {

    private List<CloudRecord> list;
    /**
     * Stored as given by the caller and never derived from the list size.
     */
    private int total;

    public List<CloudRecord> getCloudRecordList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public GetCloudRecordListResult(int requestId) {
        this(requestId, null, 0);
    }

    public GetCloudRecordListResult(int requestId, List<CloudRecord> list, int total) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudRecordList;
        this.list = list;
        this.total = total;
    }
}
