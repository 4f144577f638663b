/*
 * Pairs recording plan off and on with codes 0 and 1; getRecordPlanState returns null for any
 * other code, such as 2.
 */
package com.velravik.video.sdk.device.constant;

/** 录像计划状态 */
public enum RecordPlanState {

    CLOSE(0),

    OPEN(1);

    private int num;

    RecordPlanState(int num) {
        this.num = num;
    }

    public static RecordPlanState getRecordPlanState(int num) {
        if (num == CLOSE.num) {
            return CLOSE;
        }

        else if (num == OPEN.num) {
            return OPEN;
        }

        return null;
    }

    public int getNum() {
        return num;
    }

}
