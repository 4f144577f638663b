/*
 * Builds the GetDevMsgList query for one device, sending the PushMsgType's number, a start and end
 * time, and the number of messages wanted.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

public class GetDevMsgListRequest extends BaseVideoRequest{


    public Body body = new Body();


    public GetDevMsgListRequest(int requestId, String deviceId, PushMsgType type, long startTime, long endtime, int totalNum) {
        super("GetDevMsgList", requestId);
        body.device_id = deviceId;
        body.msg_type = type.getNum();
        // The start and end times are stored as given, with no unit conversion.
        body.start_time = startTime;
        body.end_time = endtime;
        body.total_num = totalNum;
    }

    public class Body{
        String device_id;
        int msg_type;
        long start_time;
        long end_time;
        int total_num;
    }
}
