/*
 * Has the same four profile strings as UserInfoResponse plus a user_guid string.
 */
package com.velravik.video.sdk.platform.response;

public class UserInfosResponse {
    public String user_name;
    public String like_name;
    public String sign_text;
    public String photo_url;
    public String user_guid;
}
