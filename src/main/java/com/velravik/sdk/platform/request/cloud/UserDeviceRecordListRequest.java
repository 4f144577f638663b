/*
 * Builds the paged UserDeviceRecordList request for one device channel and time value, with paging
 * passed to the base constructor.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeviceRecordListRequest extends V3BaseRequest {
    public Body body;

    public UserDeviceRecordListRequest(int version, String device_id, int chan_no, long data_time, int page_index, int page_size) {
        super("UserDeviceRecordList", version, page_index, page_size);
        this.body = new Body();
        this.body.device_id = device_id;
        this.body.chan_no = chan_no;
        // data_time keeps its long value unchanged; no unit conversion happens here.
        this.body.data_time = data_time;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String device_id;
        public int chan_no;
        public long data_time;
    }
}
