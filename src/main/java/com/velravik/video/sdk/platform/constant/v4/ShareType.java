/*
 * Maps NONE, PUBLIC and PRIVATE to 0, 1 and 2; getShareType resolves a code and getNum returns it.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum ShareType {
    NONE(0), PUBLIC(1), PRIVATE(2);
    private int num;

    ShareType(int num) {
        this.num = num;
    }

    public static ShareType getShareType(int num) {
        if (NONE.num == num) {
            return NONE;
        } else if (PUBLIC.num == num) {
            return PUBLIC;
        } else if (PRIVATE.num == num) {
            return PRIVATE;
        }
        // Codes outside 0 to 2 give null.
        return null;
    }

    public int getNum() {
        return num;
    }
}
