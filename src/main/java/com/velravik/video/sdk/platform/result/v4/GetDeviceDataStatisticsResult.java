/*
 * Reply to a getDeviceDataStatistics command holding DataStatistics entries. The two constructors
 * tag the result independently rather than chaining. The field and constructor require an
 * ArrayList, while getDataStatisticsList exposes it only as a List.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DataStatistics;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceDataStatisticsResult extends PlatformResult {

    private ArrayList<DataStatistics> list;

    public GetDeviceDataStatisticsResult(int requestId, ArrayList<DataStatistics> list) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceDataStatistics;
        this.list = list;
    }

    /**
     * Returns the stored reference itself, so callers that modify it change this result's data.
     */
    public List<DataStatistics> getDataStatisticsList() {
        return list;
    }

    public GetDeviceDataStatisticsResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceDataStatistics;
    }
}
