/*
 * Maps system-message codes to a share-cancelled type, a share-added type or a catch-all type.
 */
package com.velravik.video.sdk.platform.constant;

public enum SystemMsgType {
    /**
     * 取消设备分享消息类型
     */
    CANEL_SHARE(100),

    /**
     * 设备分享成功消息类型
     */
    ADD_SHARE(101),

    /**
     * 其他类型
     */
    OTHERS(0);

    private int num;

    private SystemMsgType(int num){
        this.num = num;
    }
    /**
     * Only 100 and 101 are matched; every other code, including 0, returns OTHERS, so the result
     * is never null.
     */
    public static SystemMsgType getSystemMsgType(int num){
        if(num == CANEL_SHARE.getNum()){
            return CANEL_SHARE;
        }

        if(num == ADD_SHARE.getNum()){
            return ADD_SHARE;
        }

        return OTHERS;
    }

    public int getNum() {
        return num;
    }
}
