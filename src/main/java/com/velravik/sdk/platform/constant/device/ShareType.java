/*
 * Pairs each sharing state with the integer the platform uses for it, and looks a constant up from
 * that integer.
 */
package com.velravik.sdk.platform.constant.device;

public enum ShareType {
    NONE(0), SHARED(1);

    private final int num;

    ShareType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * The constant with this number, or null.
     */
    public static ShareType getShareType(int num) {
        for (ShareType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        // An unmatched number, such as 2, yields null.
        return null;
    }
}
