package com.velravik.video.sdk.cloud.storage.request;

public class UserDeviceGetRecordInfoRequest extends BaseCloudRequest {

    public Body body = new Body();
    /**
     * @param version    版本号
     * @param device_id    设备验证信息
     * @param chan_no    通道号
     * @param cur_time    服务器时间
     */
    public UserDeviceGetRecordInfoRequest(int version, String device_id,
                                          int chan_no, long cur_time) {

        super("UserDeviceRecordInfo_v2", version);
        body.device_id = device_id;
        body.chan_no = chan_no;
        // cur_time is sent unchanged. Unlike the order list request, no millisecond-to-second
        // conversion happens here.
        body.cur_time = cur_time;
    }

    private class Body {
        public String device_id;//设备验证信息
        public int chan_no;//通道号
        public long cur_time;//服务器时间
    }
}
