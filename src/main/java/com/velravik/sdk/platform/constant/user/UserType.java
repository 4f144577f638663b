/*
 * User account kind: getNum gives 1 for email and 2 for phone.
 */
package com.velravik.sdk.platform.constant.user;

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
