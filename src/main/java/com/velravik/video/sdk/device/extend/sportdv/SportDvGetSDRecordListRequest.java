/*
 * Builds an SdListFile command. The request id and cmd go into the inherited fields, and the type,
 * starting file name and query direction go into body. Paging starts at page 0 with the given
 * page_size.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * 查询记录列表
 */
public class SportDvGetSDRecordListRequest extends DeviceExtendJsonRequest {

    private int page;
    private int page_size;
    private Body body = new Body();

    public SportDvGetSDRecordListRequest(int request_id, int type, String query_from_name,
                                         int query_type, int page_size) {
        this.request_id = request_id;
        cmd = "SdListFile";

        body = new Body();
        body.type = type;
        body.query_from_name = query_from_name;
        body.query_type = query_type;

        // page is always 0 here, since nothing in this class changes it.
        page = 0;
        this.page_size = page_size;

    }

    class Body {
        int type;
        String query_from_name;
        int query_type;
    }

}
