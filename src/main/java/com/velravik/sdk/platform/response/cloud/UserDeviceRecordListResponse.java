/*
 * Holds a list of Body entries, each a device_id, channel number, record type and a time span.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class UserDeviceRecordListResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public int chan_no;
        /** Milliseconds since 1970. */
        public long start_time;
        /** Milliseconds. */
        public long time_len;
        /**
         * One entry ends at start_time + time_len, both in milliseconds, e.g. a start of 1000 with
         * a length of 500 ends at 1500.
         */
        public int record_type;
    }
}
