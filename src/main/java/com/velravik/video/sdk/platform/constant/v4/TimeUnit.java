/*
 * Maps HOUR to 1 and DAY to 2.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum TimeUnit {
    HOUR(1), DAY(2);

    private int value;

    TimeUnit(int value) {
        this.value = value;
    }

    /**
     * Not static, so it is called on a constant: HOUR.getTimeUnit(2) returns DAY, and other values
     * return null.
     */
    public TimeUnit getTimeUnit(int value) {
        if (HOUR.value == value) {
            return HOUR;
        } else if (DAY.value == value) {
            return DAY;
        } else return null;
    }

    public int getValue() {
        return value;
    }
}
