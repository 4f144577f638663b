/*
 * Maps device work-state codes, 0 off, 1 on and 2 offline, to constants and back.
 */
package com.velravik.video.sdk.platform.constant;

public enum  WorkState {

    OFF(0),
    ON(1),
    OFFLINE(2),
    ;

    private int num;
    private WorkState(int num){
        this.num =num;
    }

    /**
     * Unknown codes, such as 3, return null rather than a default.
     */
    public static WorkState getWorkState(int state){
        if(OFF.num == state){
            return OFF;
        }
        if(ON.num == state){
            return ON;
        }
        if(OFFLINE.num == state){
            return OFFLINE;
        }
        return null;
    }

    public  int getNum() {
        return num;
    }
}
