/*
 * Gathers what a caller reads to reach a device recording: storage site and path, position offset,
 * version, audio and video type codes, and bucket, secret id, secret key and URL strings.
 */
package com.velravik.video.sdk.platform.response;

public class UserDeviceGetRecordInfoResponse {
    public int save_site;
    public String save_path;
    public long pos_offset;
    public String record_version;
    public int audio_type;
    public int video_type;
    public String bucket;
    public String secret_id;
    public String secret_key;
    public String url;
}
