/*
 * Describes one recording by device, channel, storage site and path, size, type and timing.
 */
package com.velravik.video.sdk.platform.response;

public class RecordListResponse {
    public String device_id;
    public int chan_no;
    public int save_site;
    public String save_path;
    public long record_size;
    public int record_type;
    /**
     * start_time and time_len are int here, while UserRecordListResponse stores the same names as
     * long.
     */
    public int start_time;
    public int time_len;
}
