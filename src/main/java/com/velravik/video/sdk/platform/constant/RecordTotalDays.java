/*
 * Converts a count of service days into one of nine fixed retention periods, and back through
 * getNum.
 */
package com.velravik.video.sdk.platform.constant;

public enum RecordTotalDays {
    DAYS_7(7),
    DAYS_15(15),
    DAYS_30(30),
    DAYS_60(60),
    DAYS_90(90),
    DAYS_120(120),
    DAYS_150(150),
    DAYS_180(180),
    DAYS_360(360),;


    private int num;

    private RecordTotalDays (int num){
        this.num = num;
    }

    /**
     * Checks each period in ascending order and returns only an exact match; there is no rounding,
     * so 20 or 365 returns null rather than the nearest period, and callers must handle null.
     */
    public static RecordTotalDays getRecordTotalDays(int serviceDays){
        if(serviceDays == DAYS_7.getNum()){
            return DAYS_7;
        }
        if(serviceDays == DAYS_15.getNum()){
            return DAYS_15;
        }
        if(serviceDays == DAYS_30.getNum()){
            return DAYS_30;
        }
        if(serviceDays == DAYS_60.getNum()){
            return DAYS_60;
        }
        if(serviceDays == DAYS_90.getNum()){
            return DAYS_90;
        }
        if(serviceDays == DAYS_120.getNum()){
            return DAYS_120;
        }
        if(serviceDays == DAYS_150.getNum()){
            return DAYS_150;
        }
        if(serviceDays == DAYS_180.getNum()){
            return DAYS_180;
        }
        if(serviceDays == DAYS_360.getNum()){
            return DAYS_360;
        }
        return null;
    }

    /**
     * Returns the day count, e.g. 30 for DAYS_30, which is the same value getRecordTotalDays
     * accepts.
     */
    public int getNum() {
        return num;
    }
}
