/*
 * Share-interaction message types with codes 1 to 5, looked up by code through a linear scan of
 * values().
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * 设备分享交互操作消息类型
 */
public enum ShareActionType
{
    /**
     * 自己分享设备
     */
    OWN_SHARE_DEVICE(1),
    /**
     * 接收方接收分享
     */
    RECIEVER_ACCEPT(2),
    /**
     * 接收方拒绝分享
     */
    RECIEVER_REFUSE(3),
    /**
     * 分享方撤销分享
     */
    OWNER_CANNEL_SHARE(4),
    /**
     * 接收方撤销分享
     */
    SHARER_CANNEL_SHARE(5);

    private int type;

    ShareActionType(int type)
    {
        this.type = type;
    }

    /**
     * Returns the first constant whose code equals type; for example, 3 gives RECIEVER_REFUSE. The
     * codes are unique, and 0 or 6 return null.
     */
    public static ShareActionType type(int type){
        for(ShareActionType shareActionType : values()){
            if(type == shareActionType.getType()){
                return shareActionType;
            }
        }
        return null;
    }

    public int getType()
    {
        return type;
    }
}
