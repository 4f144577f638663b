/*
 * Chooses which set of devices to fetch, each set identified by a code from 1 to 7.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 代表设备获取类型
 */
public enum GetType {
    /**
     * MINE_AND_SHARE_WITH_ME carries its own code 7 rather than a combination of codes 1 and 2, so
     * a request for both sends one value.
     */
    MINE(1), SHARE_WITH_ME(2), PUBLIC(3), ATTENTION(4), SHARE_WITH_OTHERS(5), FAMILY(6), MINE_AND_SHARE_WITH_ME(7);

    private int num;

    private GetType(int num) {
        this.num = num;
    }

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
        } else if (num == MINE_AND_SHARE_WITH_ME.num) {
            return MINE_AND_SHARE_WITH_ME;
        }
        // Codes outside 1 to 7, including 0, return null.
        return null;
    }

    public int getNum() {
        return num;
    }
}
