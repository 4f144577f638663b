/*
 * Packs a device id, a message type, a time window and a count into the body of a GetDevMsgList
 * request, tagged with the caller's sequence number.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

/**
 * 获取设备消息的request类
 */
public class GetDevMsgListRequest extends V5BaseRequest {
    private class Body {
        public String device_id;
        public int msg_type;
        public long start_time;
        public long end_time;
        public int total_num;
    }

    public Body body = new Body();

    public GetDevMsgListRequest(int seq_num, String deviceId, PushMsgType msgType, long startTime, long endTime, int totalNum) {
        super("GetDevMsgList", seq_num);
        this.body.device_id = deviceId;
        // Only the enum's number is stored, so a null msgType throws NullPointerException here.
        this.body.msg_type = msgType.getNum();
        this.body.start_time = startTime;
        this.body.end_time = endTime;
        this.body.total_num = totalNum;
    }
}
