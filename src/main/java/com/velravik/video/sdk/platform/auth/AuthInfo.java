/*
 * Holds the four credentials that Auth reads while building a request. It is a plain mutable
 * holder with no checks, so any field left unset reaches Auth as null.
 */
package com.velravik.video.sdk.platform.auth;

/**
 * 该bean封装了一系列调用Api所需的账号秘钥信息<br>创建该bean后通过{@link Auth}提供的方法完成相应操作
 */
public class AuthInfo {

    /**
     * Auth sends the client id, access token and Velravik UID as headers. The token secret goes only
     * into the request signature.
     */
    private String mClientId;
    private String mAccessToken;
    private String mVelravikUid;
    /**
     * In the signature the secret sits between the timestamp and the JSON content: time + secret +
     * content.
     */
    private String mTokenSecret;

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getClientId() {
        return mClientId;
    }

    public String getVelravikUid() {
        return mVelravikUid;
    }

    public String getTokenSecret() {
        return mTokenSecret;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public void setClientId(String clientId) {
        mClientId = clientId;
    }

    public void setVelravikUid(String velravikUid) {
        mVelravikUid = velravikUid;
    }

    public void setTokenSecret(String tokenSecret) {
        mTokenSecret = tokenSecret;
    }

    @Override
    public String toString() {
        // Prints all four fields as they are stored, including null for any that were never set.
        return "AuthInfo : [ ClientId = " + mClientId + "; AccessToken = " + mAccessToken + "; VelravikUid = " + mVelravikUid + "; TokenSecret = " + mTokenSecret
                + "]";
    }
}
