/*
 * Maps integer power-source codes to constants, and back through getNum.
 */
package com.velravik.video.sdk.platform.constant;

public enum PowerSupply {
    CURRENT(0),
    BATTERY(1),;

    private int num;

    private PowerSupply(int num){
        this.num = num;
    }

    /**
     * Returns null, not a default, for any code other than 0 and 1, so callers must check the
     * result.
     */
    public static PowerSupply getPowerSupply(int powerType){
        if(CURRENT.num == powerType){
            return CURRENT;
        }

        if(BATTERY.num == powerType){
            return BATTERY;
        }

        return null;
    }

    public int getNum() {
        return num;
    }
}
