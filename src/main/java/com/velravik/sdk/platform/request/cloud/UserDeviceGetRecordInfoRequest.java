/*
 * Builds the UserDeviceRecordInfo_v2 request for one device channel at a given time.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeviceGetRecordInfoRequest extends V3BaseRequest {
    public Body body;

    public UserDeviceGetRecordInfoRequest(int version, String device_id, int chan_no, long cur_time) {
        super("UserDeviceRecordInfo_v2", version);
        this.body = new Body();
        this.body.device_id = device_id;
        this.body.chan_no = chan_no;
        // cur_time is stored as passed. It gets no millisecond-to-second conversion, unlike the
        // times in GetUserOrderCloudListRequest.
        this.body.cur_time = cur_time;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String device_id;
        public int chan_no;
        public long cur_time;
    }
}
