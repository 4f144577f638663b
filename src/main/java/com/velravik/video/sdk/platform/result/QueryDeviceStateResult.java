/*
 * Holds the reply to a queryDeviceState command, a list of per-device work states plus a total,
 * and answers lookups by device id. The full constructor chains to the id-only one for tagging,
 * then stores the list and total.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.entity.DeviceWorkState;

import java.util.List;

public class QueryDeviceStateResult extends PlatformResult {

    private List<DeviceWorkState> list;
    private int total;

    public QueryDeviceStateResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.queryDeviceState;
    }


    /**
     * Linear scan that returns the state of the first entry whose id equals deviceId. A null list,
     * a null id or no match all yield OFFLINE, so asking for an id absent from the list gives
     * WorkState.OFFLINE, not null.
     */
    public WorkState getDeviceState(String deviceId) {
        if (list != null && deviceId != null) {
            for (DeviceWorkState workState : list) {
                // Calling equals on deviceId, which is already checked non-null, means an entry
                // with a null id simply fails to match instead of throwing.
                if (deviceId.equals(workState.getDeviceId())) {
                    return workState.getWorkState();
                }
            }
        }
        return WorkState.OFFLINE;
    }

    public QueryDeviceStateResult(int requestId, List<DeviceWorkState> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }
}
