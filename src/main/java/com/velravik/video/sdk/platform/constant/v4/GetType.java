/*
 * Numbers six constants from 0x01 to 0x06 in declaration order; getGetType resolves a number to
 * its constant and getNum returns a constant's number.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum GetType {

    MINE(0x01), SHARE_WITH_ME(0x02), PUBLIC(0x03),
    ATTENTION(0x04), SHARE_WITH_OTHERS(0x05),
    FAMILY(0x06);


    private int num;

    GetType(int num) {
        this.num = num;
    }

    /**
     * Checks run in declaration order, so 4 returns ATTENTION after three failed comparisons; 0,
     * negatives and anything above 6 return null.
     */
    public static GetType getGetType(int num) {
        if (num == MINE.num) {
            return MINE;
        } else if (num == SHARE_WITH_ME.num) {
            return SHARE_WITH_ME;
        } else if (num == PUBLIC.num) {
            return PUBLIC;
        } else if (num == ATTENTION.num) {
            return ATTENTION;
        } else if (num == SHARE_WITH_OTHERS.num) {
            return SHARE_WITH_OTHERS;
        } else if (num == FAMILY.num) {
            return FAMILY;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
