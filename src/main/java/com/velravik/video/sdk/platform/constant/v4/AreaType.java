/*
 * Maps codes 0, 1 and 2 to NONDAFULT, DEFAULT_RECOMMEND and DEFAULT_HIDE; getType converts a code
 * to a constant and getValue does the reverse.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum  AreaType { 
    NONDAFULT(0),DEFAULT_RECOMMEND(1),DEFAULT_HIDE(2);

    private int num;

    public static AreaType getType(int num) {
        if(DEFAULT_RECOMMEND.num == num){
            return DEFAULT_RECOMMEND;
        } else if(NONDAFULT.num == num){
            return NONDAFULT;
        } else if(DEFAULT_HIDE.num == num){
            return DEFAULT_HIDE;
        }
        // An unmatched code such as 3 returns null.
        return null;
    }

    AreaType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
