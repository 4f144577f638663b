/*
 * Impact sensitivity levels with the codes 1 for high, 2 for middle and 3 for low. getImpactLevel
 * maps a code back to its constant and returns null for any other code, such as 0.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

/**
 * 碰撞灵敏度
 */
public enum ImpactLevel {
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

    public static ImpactLevel getImpactLevel(int level) {
        if (HIGH.level == level) return HIGH;
        else if (MIDDLE.level == level) return MIDDLE;
        else if (LOW.level == level) return LOW;
        else return null;
    }

    private int level;

    ImpactLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }


}
