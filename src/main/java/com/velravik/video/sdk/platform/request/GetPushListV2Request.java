/*
 * Builds the GetPushListV2 query for one device's push messages between a start and stop time,
 * limited to total_num entries.
 */
package com.velravik.video.sdk.platform.request;

/**
 * <pre>
 *     desc   : 获取推送消息列表
 * </pre>
 */
public class GetPushListV2Request extends BaseVideoRequest {

    public Body body = new Body();

    public GetPushListV2Request(int request_id, String device_id, long start_time, long stop_time, int total_num){
        super("GetPushListV2", request_id);
        body.device_id = device_id;
        // msg_type is fixed at 0, and the stop_time argument is sent as end_time.
        body.msg_type = 0;
        body.start_time = start_time;
        body.end_time = stop_time;
        body.total_num = total_num;
    }

    private class Body {
        public String device_id;
        public int msg_type;
        public long start_time;
        public long end_time;
        public int total_num;
    }

}
