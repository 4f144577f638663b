/*
 * Adds a body list to BaseResponse. Each Body is a flat record of public String, int and long
 * fields with snake_case names and no logic, so any value that is never assigned stays null or
 * zero.
 */
package com.velravik.sdk.platform.response.message.v4;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetPushMsgListResponseV4 extends BaseResponse {
    /**
     * Stays null unless something assigns it, so callers must check it before iterating.
     */
    public List<Body> body;

    public static class Body {
        public String push_id;
        public long msg_id;
        public int msg_type;
        public String msg_title;
        public String msg_body;
        public String device_id;
        public String alarm_raw_deviceid;
        public int alarm_level;
        public long alarm_time;
        public long create_time;
        public int chan_no;
        public String att_path;
        public String att_type;
        public int att_flag;
        public int record_flag;
        public int read_flag;
        public int state;
        public String reporter_name;
        public String reporter_like_name;
        public String reporter_remark;
        public String save_path;
        public int save_site;
        public long start_time;
        public int time_len;
    }
}
