/*
 * Maps on/off codes, 0 and 1, to switch states and back.
 */
package com.velravik.video.sdk.platform.constant;

public enum SwitchState {
    OFF(0),
    ON(1),;

    private int num;

    private SwitchState(int num){
        this.num =num;
    }

    /**
     * Any other code, such as 2, returns null rather than a default.
     */
    public static SwitchState getSwitchState(int state){
        if(OFF.num == state){
            return OFF;
        }
        if(ON.num == state){
            return ON;
        }
        return null;
    }
    public int getNum() {
        return num;
    }
}
