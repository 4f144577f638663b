/*
 * Result of the userDeviceRecordList platform command. It holds a page of UserDeviceRecord entries
 * and a count, and has no setters, so both are fixed when it is constructed.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserDeviceRecord;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class UserDeviceRecordListReuslt extends PlatformResult {
    private int count;
    private List<UserDeviceRecord> userDeviceRecordList = null;

    /**
     * Only tags the request id and command. The list stays null and the count stays 0, so callers
     * must null-check getUserDeviceRecordList.
     */
    public UserDeviceRecordListReuslt(int requestId) {
        super();
        this.reqCmd = PlatformCmd.userDeviceRecordList;
        this.requestId = requestId;
    }

    public int getCount() {
        return count;
    }

    public List<UserDeviceRecord> getUserDeviceRecordList() {
        return userDeviceRecordList;
    }

    /**
     * Count is stored as given and is not derived from the list size.
     */
    public UserDeviceRecordListReuslt(int requestId, List<UserDeviceRecord> userDeviceRecordList, int count) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.userDeviceRecordList;
        this.count = count;
        this.userDeviceRecordList = userDeviceRecordList;
    }
}
