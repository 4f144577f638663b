/*
 * Translates client operating system codes 1 to 5 into constants and back.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 代表客户端操作系统
 */
public enum ClientOsType {

    WINDOWS(1), IOS(2), ANDROID(3), MAC(4), OTHER(5);

    private int num;

    private ClientOsType(int num) {
        this.num = num;
    }

    public static ClientOsType getClientOsType(int num) {
        if (WINDOWS.num == num) {
            return WINDOWS;
        } else if (IOS.num == num) {
            return IOS;
        } else if (ANDROID.num == num) {
            return ANDROID;
        } else if (MAC.num == num) {
            return MAC;
        }
        // Every code not matched above, both 5 and out-of-range values such as 0, falls back to
        // OTHER, so getClientOsType never returns null.
        return OTHER;
    }

    public int getNum() {
        return num;
    }
}
