/*
 * Maps system-message type codes, 1 for share and 2 for normal, to constants; geSysMsgType returns
 * null for any other code.
 */
package com.velravik.video.sdk.platform.constant;

public enum SysMsgType {
    SHARE(1),
    NORMAL(2),;
    private int type;
    private SysMsgType(int type){
        this.type = type;
    }

    public static SysMsgType geSysMsgType(int type){
        if(type == SHARE.type){
            return SHARE;
        }


        if(type == NORMAL.type){
            return NORMAL;
        }

        return null;
    }
}
