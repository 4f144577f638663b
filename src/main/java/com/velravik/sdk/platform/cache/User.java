package com.velravik.sdk.platform.cache;

/**
 * The account the SDK acts for, as the last login left it.
 */
public class User {
    private String mUserId;
    private String mAccountName;
    private String mPassword;
    private String mToken;
    private boolean mLogin;

    public String getUserId() {
        return mUserId;
    }

    public String getAccountName() {
        return mAccountName;
    }

    public String getPassword() {
        return mPassword;
    }

    /**
     * The access token that V5 URLs end with.
     */
    public String getToken() {
        return mToken;
    }

    /**
     * The token that names the user to V4 calls (header Auth) and to push.
     */
    public String getUserToken() {
        return mToken;
    }

    public boolean isLogin() {
        return mLogin;
    }

    void login(String userId, String accountName, String password, String token) {
        mUserId = userId;
        mAccountName = accountName;
        mPassword = password;
        mToken = token;
        mLogin = true;
    }

    void setPassword(String password) {
        mPassword = password;
    }

    void logout() {
        mToken = null;
        mLogin = false;
    }
}
