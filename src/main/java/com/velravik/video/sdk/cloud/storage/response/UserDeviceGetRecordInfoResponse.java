/*
 * Where and how one piece of a device record is stored: save site, path and offset, video and
 * audio types, bucket, host, version, file index, start time and length.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class UserDeviceGetRecordInfoResponse {
    public int save_site;
    public String save_path;
    public long pos_offset;
    public int video_type;
    public int audio_type;
    public String bucket;
    public String host_name;
    public String record_version;
    public int file_index;
    public long start_time;
    public int time_len;
}
