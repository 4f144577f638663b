/*
 * Describes one home in a list: ids, creator guid, creation time, name, member status, default
 * flag and location.
 */
package com.velravik.video.sdk.platform.response.v4;

public class ListHomeResponse {
    public String home_id;
    public String creater_guid;
    public long create_time;
    public String home_guid;
    public String home_name;
    public int mem_status;
    public int is_default;
    public String home_location;
}
