/*
 * Request for the "UserDeviceRecordList" cloud command. The base class gets the paging window
 * (start, counter), and Body gets the device, channel and time filters.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.request.BaseCloudRequest;

public class UserDeviceRecordListRequest extends BaseCloudRequest {

    public UserDeviceRecordListRequest(int requestId, String device_id, int chan_no, long data_time, int start, int counter) {
        super("UserDeviceRecordList", requestId, start, counter);
        // Body is already non-null here, because field initializers run after super() and before
        // this body.
        Body body = this.body;
        body.device_id = device_id;
        body.chan_no = chan_no;
        body.data_time = data_time;
    }

    public Body body = new Body();

    private class Body {
        public String device_id;
        public int chan_no;
        public long data_time;
    }
}
