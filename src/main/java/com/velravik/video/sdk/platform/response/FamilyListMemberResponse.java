/*
 * Holds one family member: uid, remark, confirmation and request flags, creation time, names and
 * status.
 */
package com.velravik.video.sdk.platform.response;

public class FamilyListMemberResponse {
    public String uid;
    public String remark;
    public int is_confirm;
    public int src_req;
    public long create_time;
    public String user_name;
    public String like_name;
    public String phone_code;
    public int status;
}
