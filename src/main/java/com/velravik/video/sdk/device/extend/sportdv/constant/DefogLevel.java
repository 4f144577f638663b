/*
 * Defog levels with the device codes 1 for high, 2 for middle and 3 for low. getDefogLevel turns a
 * code back into its constant and returns null for any other code, such as 0.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

/**
 * 去雾等级
 */
public enum DefogLevel {
    /**
     * 高
     */
    HIGH(1),
    /**
     * 中
     */
    MIDDLE(2),
    /**
     * 低
     */
    LOW(3),

    ;

    public static DefogLevel getDefogLevel(int level) {
        if (HIGH.level == level) return HIGH;
        else if (MIDDLE.level == level) return MIDDLE;
        else if (LOW.level == level) return LOW;
        else return null;
    }

    private int level;

    DefogLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }


}
