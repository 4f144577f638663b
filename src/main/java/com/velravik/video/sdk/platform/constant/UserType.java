package com.velravik.video.sdk.platform.constant;

/**
 * What an account name is: an e-mail address or a phone number.
 */
public enum UserType {
    EMAIL(1), PHONE(2);

    private final int num;

    UserType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
