/*
 * Builds a paged UserDeviceRecordList request for one device channel, passing the page index and
 * size to the base request.
 */
package com.velravik.video.sdk.cloud.storage.request;

public class UserDeviceRecordListRequest extends BaseCloudRequest {

    public Body body = new Body();

    public UserDeviceRecordListRequest(int version, String device_id,
                                       int chan_no, long data_time,
                                       int pageIndex, int pageSize) {
        super("UserDeviceRecordList", version, pageIndex, pageSize);
        body.device_id = device_id;
        body.chan_no = chan_no;
        // data_time is sent as passed, with no unit conversion.
        body.data_time = data_time;

    }

    private class Body {
        public String device_id;//设备验证信息
        public int chan_no;
        public long data_time;
    }
}
