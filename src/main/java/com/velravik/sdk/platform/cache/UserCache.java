package com.velravik.sdk.platform.cache;

import com.velravik.sdk.cloud.v5.ClientTokenResponse;

/**
 * Holds the current user (never null: an empty, logged-out one before any login) and the
 * payment client token.
 */
public class UserCache {
    private static final UserCache sCache = new UserCache();

    private User mUser = new User();
    private User mLastestLoginUser;
    private ClientTokenResponse mClientTokenResponse;

    public static UserCache getCache() {
        return sCache;
    }

    public synchronized User getUser() {
        return mUser;
    }

    /**
     * The user of the last login, or null before any.
     */
    public synchronized User getLastestLoginUser() {
        return mLastestLoginUser;
    }

    public synchronized void login(String userId, String accountName, String password, String token) {
        mUser = new User();
        mUser.login(userId, accountName, password, token);
        mLastestLoginUser = mUser;
    }

    public synchronized void setPassword(String password) {
        mUser.setPassword(password);
    }

    public synchronized void logout() {
        mUser.logout();
        mClientTokenResponse = null;
    }

    public synchronized void setClientTokenResponse(ClientTokenResponse clientTokenResponse) {
        mClientTokenResponse = clientTokenResponse;
    }
}
