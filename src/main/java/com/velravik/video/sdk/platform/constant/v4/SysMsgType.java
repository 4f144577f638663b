/*
 * Maps CANCEL_SHARE, ADD_SHARE and HEIGHT to 100, 101 and 3; getType resolves a code and getValue
 * returns it.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum  SysMsgType {
    CANCEL_SHARE(100),ADD_SHARE(101),HEIGHT(3);

    private int num;

    public static SysMsgType getType(int num) {
        if(CANCEL_SHARE.num == num){
            return CANCEL_SHARE;
        } else if(ADD_SHARE.num == num){
            return ADD_SHARE;
        } else if(HEIGHT.num == num){
            return HEIGHT;
        }
        // The codes are not contiguous, so values such as 0 or 102 return null.
        return null;
    }

    SysMsgType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
