/*
 * Maps share-visibility codes, 0 none, 1 public and 2 private, to constants and back.
 */
package com.velravik.video.sdk.platform.constant;

public enum ShareType {

    NONE(0),
    PUBLIC(1),
    PRIVATE(2),
    ;

    private int num;

    private ShareType(int num){
        this.num = num;
    }

    /**
     * NONE is a real match for 0, distinct from the null returned for unknown codes such as 3.
     */
    public static ShareType getShareType(int shareType){
        if(shareType == NONE.num){
            return NONE;
        }

        if(shareType == PUBLIC.num){
            return PUBLIC;
        }

        if(shareType == PRIVATE.num){
            return PRIVATE;
        }

        return null;
    }

    public int getNum() {
        return num;
    }
}
