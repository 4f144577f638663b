/*
 * Lists the ways a device's network can be configured, codes 1 to 4.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 配置网络方式
 */
public enum NetworkConfigureMethod {
    WIFI_AP(1), RJ45(2), DANA_AUDIO(3), DANA_AIRLINK(4);

    private int num;

    private NetworkConfigureMethod(int num) {
        this.num = num;
    }

    /**
     * Matches the code against each method in declaration order and returns null when none
     * matches, e.g. for 0 or 5.
     */
    public static NetworkConfigureMethod getNetworkConfigureMethod(int num) {
        if (num == WIFI_AP.num) {
            return WIFI_AP;
        } else if (num == RJ45.num) {
            return RJ45;
        } else if (num == DANA_AUDIO.num) {
            return DANA_AUDIO;
        } else if (num == DANA_AIRLINK.num) {
            return DANA_AIRLINK;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
