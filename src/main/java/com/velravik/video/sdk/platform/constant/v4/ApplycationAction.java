/*
 * Pairs JOIN with code 1 and REFUSE with code 0; getType turns a code into a constant and getValue
 * returns the code.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum  ApplycationAction {

    JOIN(1),REFUSE(0);

    private int num;

    public static ApplycationAction getType(int num) {
        if(JOIN.num == num){
            return JOIN;
        } else if(REFUSE.num == num){
            return REFUSE;
        }
        // Any other code gives null.
        return null;
    }

    ApplycationAction(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
