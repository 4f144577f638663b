/*
 * Numbers four constants 1 to 4; getNetworkConfigureMethod turns a number into its constant and
 * getNum returns a constant's number.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum NetworkConfigureMethod {
    WIFI_AP(1),
    RJ45(2),
    DANA_AUDIO(3),
    DANA_AIRLINK(4);

    private int num;

    NetworkConfigureMethod(int num) {
        this.num = num;
    }

    public static NetworkConfigureMethod getNetworkConfigureMethod(int val) {
        if (val == WIFI_AP.num) {
            return WIFI_AP;
        } else if (val == RJ45.num) {
            return RJ45;
        } else if (val == DANA_AUDIO.num) {
            return DANA_AUDIO;
        } else if (val == DANA_AIRLINK.num) {
            return DANA_AIRLINK;
        } else {
            // Reached for 0, negatives and anything above 4, so callers get null rather than an
            // exception.
            return null;
        }
    }

    public int getNum() {
        return num;
    }
}
