/*
 * Alarm severity with the integer the platform uses for it; getAlarmLevel maps that integer back
 * to a constant.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * The level of an alarm message.
 */
public enum AlarmLevel {
    NORMAL(0), WARNING(1), SERIOUS(2);

    private final int num;

    AlarmLevel(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static AlarmLevel getAlarmLevel(int num) {
        for (AlarmLevel level : values()) {
            if (level.num == num) {
                return level;
            }
        }
        // A number outside 0 to 2, such as 5, yields null.
        return null;
    }
}
