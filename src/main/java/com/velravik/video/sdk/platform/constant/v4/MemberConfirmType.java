/*
 * Maps HAS_CONFIRMED to 1 and DIS_CONFIRMED to 0; getType converts a code into a constant and
 * getValue does the reverse.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum MemberConfirmType {

    HAS_CONFIRMED(1), DIS_CONFIRMED(0);

    private int num;

    public static MemberConfirmType getType(int num) {
        if (HAS_CONFIRMED.num == num) {
            return HAS_CONFIRMED;
        } else if (DIS_CONFIRMED.num == num) {
            return DIS_CONFIRMED;
        }
        // Any other code gives null.
        return null;
    }

    MemberConfirmType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
