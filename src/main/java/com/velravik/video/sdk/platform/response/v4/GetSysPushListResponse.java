/*
 * Describes one system message: creation time, device id, integer id, body, read flag and type.
 */
package com.velravik.video.sdk.platform.response.v4;

public class GetSysPushListResponse {
    public long create_time;
    public String device_id;
    public int id;
    public String msg_body;
    public int is_read;
    public int msg_type;
}
