package com.velravik.video.comm.constant;

/**
 * How urgent an alarm message is, as the platform numbers it.
 */
public enum AlarmLevel {
    LOW(1), MIDDLE(2), HIGH(3);

    private final int num;

    AlarmLevel(int num) {
        this.num = num;
    }

    /** The level of that number, or null for a number the platform does not use. */
    public static AlarmLevel getAlarmLevel(int num) {
        for (AlarmLevel level : values()) {
            if (level.num == num) {
                return level;
            }
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
