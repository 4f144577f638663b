/*
 * Turns the body entries of a UserDeviceRecordListResponse into CloudRecord objects. createBy
 * first copies device_id, chan_no, start_time and time_len from each entry into a new CloudRecord,
 * then sorts the whole list in place. A null body leaves the list empty, and getCloudRecordList
 * returns the held list itself, not a copy.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.response.cloud.UserDeviceRecordListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A device's cloud recordings, oldest first.
 */
public class GetCloudRecordListResult extends PlatformApiResult<UserDeviceRecordListResponse> {
    private final List<CloudRecord> mCloudRecords = new ArrayList<>();

    public GetCloudRecordListResult(UserDeviceRecordListResponse response) {
        super(response);
    }

    public List<CloudRecord> getCloudRecordList() {
        return mCloudRecords;
    }

    @Override
    public void createBy(UserDeviceRecordListResponse response) {
        if (response.body != null) {
            for (UserDeviceRecordListResponse.Body record : response.body) {
                mCloudRecords.add(new CloudRecord(record.device_id, record.chan_no, record.start_time, record.time_len));
            }
        }
        // The sort is stable and ascending by getStartTime, so equal start times keep their
        // response order. For example, starts of 300, 100 and 200 end up as 100, 200, 300.
        Collections.sort(mCloudRecords, new Comparator<CloudRecord>() {
            @Override
            public int compare(CloudRecord first, CloudRecord second) {
                return Long.compare(first.getStartTime(), second.getStartTime());
            }
        });
    }
}
