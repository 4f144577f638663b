/*
 * Maps NO_EXIST, EXIST and EXIST_UN_REPORT to 0, 1 and 2, with getType for lookup and getValue for
 * the code.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum ExistState {
    NO_EXIST(0), EXIST(1), EXIST_UN_REPORT(2);

    private int num;

    public static ExistState getType(int num) {
        if (NO_EXIST.num == num) {
            return NO_EXIST;
        } else if (EXIST.num == num) {
            return EXIST;
        } else if (EXIST_UN_REPORT.num == num) {
            return EXIST_UN_REPORT;
        }
        // Other codes return null.
        return null;
    }

    ExistState(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
