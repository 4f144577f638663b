/*
 * Maps REGIST to 1 and FORGET_PSW to 0; getType turns a code into a constant and getValue does the
 * reverse.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum  VerifyType {
    REGIST(1),FORGET_PSW(0);

    private int num;

    public static VerifyType getType(int num) {
        if(REGIST.num == num){
            return REGIST;
        } else if(FORGET_PSW.num == num){
            return FORGET_PSW;
        }
        // Other codes give null.
        return null;
    }

    VerifyType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
