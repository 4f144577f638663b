/*
 * Maps device online states to codes 0 to 3 and back.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 代表设备在线状态
 */
public enum OnlineType {
    OFFLINE(0),
    ONLINE(1),
    OTHER(2),
    SUSPEND(3);

    private int num;

    private OnlineType(int num) {
        this.num = num;
    }

    /**
     * Tests the online code first, then offline and suspended; everything else, both 2 and unknown
     * codes like -1, becomes OTHER, never null.
     */
    public static OnlineType getOnlineType(int num) {
        if (ONLINE.num == num) {
            return ONLINE;
        } else if (OFFLINE.num == num) {
            return OFFLINE;
        } else if (SUSPEND.num == num) {
            return SUSPEND;
        } else {
            return OTHER;
        }
    }

    public int getNum() {
        return num;
    }
}
