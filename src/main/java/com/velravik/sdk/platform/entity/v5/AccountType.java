package com.velravik.sdk.platform.entity.v5;

/**
 * The third-party account a login is bound to.
 */
public enum AccountType {
    FACEBOOK(1), GOOGLE(2), WECHAT(3), AMAZON(4);

    private final int type;

    AccountType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
