/*
 * Pairs scheduled and alarm recordings with codes 1 and 2; getRecordType returns null for any
 * other code.
 */
package com.velravik.video.sdk.device.constant;

/** 计划与报警录像 */
public enum RecordType {

    PLAN(1),

    ALARM(2);

    private int num;

    RecordType(int num) {
        this.num = num;
    }

    public static RecordType getRecordType(int num) {
        if (num == PLAN.num) {
            return PLAN;
        }

        else if (num == ALARM.num) {
            return ALARM;
        }

        return null;
    }

    public int getNum() {
        return num;
    }

}
