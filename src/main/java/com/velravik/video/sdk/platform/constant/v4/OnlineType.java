/*
 * Maps OFFLINE, ONLINE, OTHER and SUSPEND to 0 to 3, read back by getOnlineType and getNum.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum OnlineType {
    OFFLINE(0), ONLINE(1), OTHER(2), SUSPEND(3);
    private int num;

    OnlineType(int num) {
        this.num = num;
    }

    /**
     * The check order differs from the declaration order, but the codes are distinct, so results
     * are unaffected; codes outside 0 to 3 give null.
     */
    public static OnlineType getOnlineType(int num) {
        if (ONLINE.num == num) {
            return ONLINE;
        } else if (OFFLINE.num == num) {
            return OFFLINE;
        } else if (SUSPEND.num == num) {
            return SUSPEND;
        } else if (OTHER.num == num) {
            return OTHER;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
