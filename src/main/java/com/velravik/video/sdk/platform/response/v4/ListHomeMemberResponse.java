/*
 * Describes one home member: home and user guids, join, confirm and member type codes, and a
 * remark.
 */
package com.velravik.video.sdk.platform.response.v4;

public class ListHomeMemberResponse {
    public String home_guid;
    public int join_type;
    public int is_confirm;
    public int mem_type;
    public String remark;
    public String user_guid;
}
