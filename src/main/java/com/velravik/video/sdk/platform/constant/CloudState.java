/*
 * Converts cloud storage states to codes 0, 1 and 2 and back.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 代表云存储状态
 */
public enum CloudState {

    NOT_OPEN(0), OPENED(1), NOT_SUPPERT(2);

    private int num;

    private CloudState(int num) {
        this.num = num;
    }

    public static CloudState getCloudState(int num) {
        if (num == NOT_OPEN.num) {
            return NOT_OPEN;
        } else if (num == OPENED.num) {
            return OPENED;
        } else if (num == NOT_SUPPERT.num) {
            return NOT_SUPPERT;
        }
        // Any other code, e.g. 3 or -1, returns null, so a caller that switches on the result must
        // check it first.
        return null;
    }

    public int getNum() {
        return num;
    }
}
