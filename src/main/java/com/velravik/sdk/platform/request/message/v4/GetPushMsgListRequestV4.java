/*
 * Builds a "GetPushList" request for one device and area over a start and end time, with a total
 * count.
 */
package com.velravik.sdk.platform.request.message.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class GetPushMsgListRequestV4 extends V4BaseRequest {
    public class Body {
        String device_id;
        String area_guid;
        long start_time;
        long end_time;
        int total_num;
    }

    public Body body = new Body();

    public GetPushMsgListRequestV4(int requestId, String deviceId, String areaGuid, long start_time, long end_time, int TotalNum) {
        super("GetPushList", requestId);
        // Concatenating with "" turns a null id into the text "null" instead of leaving the field
        // null.
        this.body.device_id = deviceId + "";
        this.body.area_guid = areaGuid + "";
        this.body.start_time = start_time;
        this.body.end_time = end_time;
        this.body.total_num = TotalNum;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
