/*
 * Holds one user record built by Auth from the server response and handed back inside
 * GetAuthUserInfoListResult. It is a plain mutable holder. Which of velravikUid and
 * velravikUserName is empty shows whether the entry came from the user name list or the UID list.
 */
package com.velravik.video.sdk.platform.auth;

/**
 * One entry of a user info lookup. Entries from a user name lookup have an empty velravikUid.
 * Entries from a UID lookup have an empty velravikUserName.
 */
public class AuthUserInfo {
    /**
     * Filled from client_uid in both kinds of response entry.
     */
    private String clientUid;
    private String velravikUid;
    private String velravikUserName;
    private String nickName;
    private String userEmail;
    private String userPhone;

    public String getClientUid() {
        return clientUid;
    }

    public String getVelravikUid() {
        return velravikUid;
    }

    public String getVelravikUserName() {
        return velravikUserName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setClientUid(String clientUid) {
        this.clientUid = clientUid;
    }

    public void setVelravikUid(String velravikUid) {
        this.velravikUid = velravikUid;
    }

    public void setVelravikUserName(String velravikUserName) {
        this.velravikUserName = velravikUserName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    @Override
    public String toString() {
        // clientUid appears under the label "ClientId" here.
        return "AuthUserInfo : [ ClientId = " + clientUid + "; VelravikUserName = " + velravikUserName + "; VelravikUid = " + velravikUid + "; NickName = " + nickName
                + "; email = " + userEmail + "; phone = " + userPhone + "]";
    }
}
