/*
 * Maps five update states to codes 0, 1, 3, 4 and 5; getType resolves a code and getValue returns
 * it.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum  RomStatus {
    NO_NEED_UPDATE(0),NEED_UPDATE(1),LOADING_FOR_UPDATE(3),UPDATING(4),UPDATE_FAIL(5);

    private int num;

    public static RomStatus getType(int num) {
        if(NO_NEED_UPDATE.num == num){
            return NO_NEED_UPDATE;
        } else if(NEED_UPDATE.num == num){
            return NEED_UPDATE;
        } else if(LOADING_FOR_UPDATE.num == num){
            return LOADING_FOR_UPDATE;
        } else if(UPDATING.num == num){
            return UPDATING;
        } else if(UPDATE_FAIL.num == num){
            return UPDATE_FAIL;
        }
        // No constant uses 2, so getType(2) lands here, along with any code below 0 or above 5.
        return null;
    }

    RomStatus(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
