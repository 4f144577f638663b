/*
 * Result of fetching a cloud storage plan, tagged with the getCloudStoragePlan command; the plan
 * is held as a RecordTotalDays value.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.constant.RecordTotalDays;

public class GetCloudStoragePlanResult extends PlatformResult {

    private RecordTotalDays totalDays;

    public GetCloudStoragePlanResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudStoragePlan;
    }

    /**
     * Null unless the two-argument constructor supplied a value.
     */
    public RecordTotalDays getRecordTotalDays() {
        return totalDays;
    }

    public GetCloudStoragePlanResult(int requestId, RecordTotalDays totalDays) {
        this(requestId);
        this.totalDays = totalDays;
    }
}
