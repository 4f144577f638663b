/*
 * Holds one alarm push message: level, raw device and alarm time, attachment and recording flags
 * with paths, title and body, ids, state, type, read flag, reporter strings, and storage site and
 * timing. It repeats most PushMsgAdvListResponse fields, but the raw device field is named
 * alarm_raw_deviceid here.
 */
package com.velravik.video.sdk.platform.response.v4;

public class GetPushListResponse {
    public int alarm_level;
    public String alarm_raw_deviceid;
    public long alarm_time;
    public String att_path;
    public String att_type;
    public long create_time;
    public String device_id;
    public int att_flag;
    public int record_flag;
    public String msg_body;
    public String msg_title;
    public long msg_id;
    public int state;
    public int msg_type;
    public String push_id;
    public int is_read;
    public String reporter_name;
    public String reporter_like_name;
    public String reporter_remark;
    public String save_path;
    public int save_site;
    public long start_time;
    public long time_len;
}
