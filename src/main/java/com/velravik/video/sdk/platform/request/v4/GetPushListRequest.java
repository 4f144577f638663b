/*
 * Builds a "GetPushList" request filtering by device and area, with start and end times and a
 * total count in the Body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class GetPushListRequest extends V4BaseRequest{

    public Body body = new Body();

    public GetPushListRequest(int request_id, String deviceId,String areaGuid, long startTime,long endTime, int totalNum) {
        super("GetPushList", request_id);
        // Appending "" turns a null argument into the text "null", e.g. deviceId null gives
        // device_id "null"; the area guid below behaves the same way.
        body.device_id = deviceId + "";
        body.area_guid = areaGuid + "";
        body.start_time = startTime;
        body.end_time = endTime;
        body.total_num = totalNum;
    }

    public class Body {
        String device_id;
        String area_guid;
        long start_time;
        long end_time;
        int total_num;
    }
}
