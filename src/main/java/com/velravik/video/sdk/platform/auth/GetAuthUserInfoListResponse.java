/*
 * Holds a user-info list reply: a numeric code and a body with two lists. Entries of one list
 * carry d_username, entries of the other carry velravik_uid, and both carry client_uid, nick_name,
 * user_email and user_phone.
 */
package com.velravik.video.sdk.platform.auth;

import java.util.List;

public class GetAuthUserInfoListResponse {
    public int code;
    public Body body;

    public static class UserNameInfo {
        public String client_uid;
        public String d_username;
        public String nick_name;
        public String user_email;
        public String user_phone;
    }

    public static class UserIdInfo {
        public String client_uid;
        public String velravik_uid;
        public String nick_name;
        public String user_email;
        public String user_phone;
    }

    public static class Body {
        public List<UserNameInfo> d_unamelist;
        public List<UserIdInfo> velravik_uidlist;
    }
}
