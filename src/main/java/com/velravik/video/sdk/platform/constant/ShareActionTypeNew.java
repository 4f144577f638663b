/*
 * Maps device-sharing action codes 1 to 5, covering share, accept, refuse and the two cancel
 * directions, to constants and back through getType.
 */
package com.velravik.video.sdk.platform.constant;

public enum ShareActionTypeNew {
    /**
     * 分享者分享设备给别人
     */
    OWN_SHARE_DEVICE(1),
    /**
     * 接收者接受被分享
     */
    RECIEVER_ACCEPT(2),
    /**
     * 接收者拒绝被分享
     */
    RECIEVER_REFUSE(3),
    /**
     * 分享者取消分享设备
     */
    OWNER_CANNEL_SHARE(4),
    /**
     * 接收者取消分享设备
     */
    SHARER_CANNEL_SHARE(5),
    ;

    private int type;


    private ShareActionTypeNew(int type){
        this.type = type;
    }

    /**
     * Checks each constant's code in turn and returns the first match; codes outside 1 to 5, such
     * as 0, return null, so callers must null-check before switching on the result.
     */
    public static ShareActionTypeNew getShareMsgType(int type){
        if(OWN_SHARE_DEVICE.type == type){
            return OWN_SHARE_DEVICE;
        }

        if(RECIEVER_ACCEPT.type == type){
            return RECIEVER_ACCEPT;
        }

        if(RECIEVER_REFUSE.type == type){
            return RECIEVER_REFUSE;
        }

        if(OWNER_CANNEL_SHARE.type == type){
            return OWNER_CANNEL_SHARE;
        }

        if(SHARER_CANNEL_SHARE.type == type){
            return SHARER_CANNEL_SHARE;
        }

        return null;
    }

    public int getType() {
        return type;
    }
}
