/*
 * Reduces one push entry to creation time, read flag, message type and device id.
 */
package com.velravik.video.sdk.platform.response.v4;

public class GetDevicePushListResponse {
    public long create_time;
    public int is_read;
    public int msg_type;
    public String device_id;
}
