/*
 * Builds the GetSysMsgListV2 query from an end time and a message count, both stored unchanged in
 * a private Body.
 */
package com.velravik.video.sdk.platform.request;

public class GetSysMsgListV2Request extends BaseVideoRequest {

    private Body body = new Body();

    public GetSysMsgListV2Request(int requestId, long end_sec, int total_num) {
        super("GetSysMsgListV2", requestId);
        body.end_time = end_sec;
        body.total_num = total_num;
    }

    public class Body{
        long end_time;
        int total_num;
    }
}
