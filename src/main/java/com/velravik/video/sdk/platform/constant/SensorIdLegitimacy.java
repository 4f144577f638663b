/*
 * Maps a sensor-ID legality flag to constants, with 0 as LEGAL and 1 as ILLEGAL.
 */
package com.velravik.video.sdk.platform.constant;

public enum SensorIdLegitimacy {
    LEGAL(0),
    ILLEGAL(1),;

    private int num;

    private SensorIdLegitimacy(int num){
        this.num = num;
    }

    /**
     * Any other value, such as 2, is treated as LEGAL rather than null.
     */
    public static SensorIdLegitimacy getSensorIdLegitimacy(int legality){
        if(legality == LEGAL.num){
            return LEGAL;
        }

        if(legality == ILLEGAL.num){
            return ILLEGAL;
        }

        return LEGAL;
    }

    public int getNum() {
        return num;
    }
}
