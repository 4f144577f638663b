/*
 * Client platforms, each with the number getNum returns: Android 1, iOS 2.
 */
package com.velravik.sdk.platform.constant.base;

public enum AppType {
    ANDROID(1), IOS(2);

    private final int num;

    AppType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

}
