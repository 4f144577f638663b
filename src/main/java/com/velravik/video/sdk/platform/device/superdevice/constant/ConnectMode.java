/*
 * Maps the connection mode code a device reports to WIFI (1), ETHNET (2) or MOBILE (3), and back
 * through getMode.
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

/**
 * 设备当前连接模式
 */
public enum ConnectMode {
    WIFI(1),//wifi

    ETHNET(2),//有线连接

    MOBILE(3);//移动网络

    int mode;

    ConnectMode(int mode) {
        this.mode = mode;
    }

    /**
     * Checks the three codes in turn; any other value, including 0, returns null rather than
     * throwing.
     */
    public static ConnectMode getConnectMode(int mode) {
        if (mode == WIFI.mode) {
            return WIFI;
        } else if (mode == ETHNET.mode) {
            return ETHNET;
        } else if (mode == MOBILE.mode) {
            return MOBILE;
        } else {
            return null;
        }
    }

    public int getMode() {
        return mode;
    }
}
