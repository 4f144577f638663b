/*
 * Maps recording-type codes, 1 for alarm and 2 for plan, to constants and back.
 */
package com.velravik.video.sdk.platform.constant;

public enum RecordType {
    ALARM(1),
    PLAN(2),;

    private int num;

    private RecordType (int num){
        this.num = num;
    }

    /**
     * Any other code, including 0, returns null.
     */
    public static RecordType getRecordType(int recordType){
        if(recordType == ALARM.getNum()){
            return ALARM;
        }
        if(recordType == PLAN.getNum()){
            return PLAN;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
