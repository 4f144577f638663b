/*
 * Tracks a message's handling state: code 0 while unhandled, and 1 to 3 once agreed, refused or
 * timed out.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * <p>Description:消息Message 状态 </p>
 */
public enum MsgStatus {
    UNHANDLE(0), AGREE(1), REFUSED(2), TIMEOUT(3);

    private int type;

    MsgStatus(int type) {
        this.type = type;
    }

    public static MsgStatus getMsgStatus(int type) {
        if (type == UNHANDLE.getType()) {
            return UNHANDLE;
        } else if (type == AGREE.getType()) {
            return AGREE;
        } else if (type == REFUSED.getType()) {
            return REFUSED;
        } else if (type == TIMEOUT.getType()) {
            return TIMEOUT;
        }

        // Codes beyond 0 to 3 yield null here, unlike OnlineType or FamilyMemberStatus, which fall
        // back to a default constant.
        return null;
    }

    public int getType() {
        return type;
    }
}
