/*
 * Holds a list of Body entries for stored records: save site and path, long offset, video and
 * audio type codes, bucket, host, version, file index, long start_time and int time_len.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class UserDeviceGetRecordInfoResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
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
}
