/*
 * Maps cloud recording triggers, one planned and four alarm kinds, to codes 0 to 4 and back.
 */
package com.velravik.video.sdk.platform.constant;

public enum CloudRecordType {
    PLAN(0), ALARM_COVER(1), ALARM_MOTION(2), ALARM_UD_1(3), ALARM_UD_2(4);
    private int num;

    private CloudRecordType(int num) {
        this.num = num;
    }

    /**
     * Compares through getNum one constant at a time; each code occurs once, so the order of
     * checks does not affect the result, and codes outside 0 to 4 return null.
     */
    public static CloudRecordType getCloudRecordType(int num) {
        if (num == PLAN.getNum()) {
            return PLAN;
        } else if (num == ALARM_COVER.getNum()) {
            return ALARM_COVER;
        } else if (num == ALARM_MOTION.getNum()) {
            return ALARM_MOTION;
        } else if (num == ALARM_UD_1.getNum()) {
            return ALARM_UD_1;
        } else if (num == ALARM_UD_2.getNum()) {
            return ALARM_UD_2;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
