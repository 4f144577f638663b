/*
 * Reply to a getVideoRecordList command: a list of recording entries and a total. Chaining runs
 * from the id-only constructor, which passes null and 0 to the full one, so an id-only result
 * reports a total of 0 and a null list.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.VideoRecordInfo;

import java.util.List;

public class GetVideoRecordListResult extends PlatformResult {

    private List<VideoRecordInfo> list;
    private int total;

    public int getTotal() {
        return total;
    }

    public List<VideoRecordInfo> getVideoRecordInfoList() {
        return list;
    }

    public GetVideoRecordListResult(int requestId) {
        this(requestId, null, 0);
    }

    public GetVideoRecordListResult(int requestId, List<VideoRecordInfo> list, int total) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getVideoRecordList;
        this.list = list;
        this.total = total;
    }
}
