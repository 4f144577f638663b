/*
 * Encodes a reply to a device share request, 1 to agree and 2 to refuse; getHandleShareType
 * returns null for any other code.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 代表设备分享响应行为
 */
public enum HandleShareType {
    AGREE(1), REFUSE(2);

    private int num;

    private HandleShareType(int num) {
        this.num = num;
    }

    public static HandleShareType getHandleShareType(int num) {
        if (num == AGREE.num) {
            return AGREE;
        } else if (num == REFUSE.num) {
            return REFUSE;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
