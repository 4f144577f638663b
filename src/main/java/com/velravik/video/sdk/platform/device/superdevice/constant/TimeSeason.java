/*
 * Maps the daylight-saving code to NONE (0), SUMMER (1) or WINTER (2), and getValue gives the code
 * back.
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

/**
 * 夏令时/冬令时
 */
public enum TimeSeason {
    NONE(0),//无形式
    SUMMER(1),//夏令时
    WINTER(2);//冬令时

    private int value;

    TimeSeason(int value) {
        this.value = value;
    }

    /**
     * Codes outside 0 to 2 return null, and ObtainTimeSeasonResult and SetTimeSeasonResult keep
     * that null as their season.
     */
    public static TimeSeason getTimeSeason(int value) {
        if (value == NONE.value) {
            return NONE;
        } else if (value == SUMMER.value) {
            return SUMMER;
        } else if (value == WINTER.value) {
            return WINTER;
        } else {
            return null;
        }
    }

    public int getValue() {
        return value;
    }
}
