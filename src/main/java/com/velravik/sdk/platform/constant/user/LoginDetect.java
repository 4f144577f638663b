/*
 * Login detection switch: getNum gives 0 for closed and 1 for open.
 */
package com.velravik.sdk.platform.constant.user;

public enum LoginDetect {
    CLOSE(0), OPEN(1);

    private final int num;

    LoginDetect(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

}
