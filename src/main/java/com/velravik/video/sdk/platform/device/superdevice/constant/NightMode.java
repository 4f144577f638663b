/*
 * Converts a night mode code between its integer form and OPEN (1) or CLOSE (0).
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

/**
 * 夜间模式
 */
public enum NightMode {
    OPEN(1),//1打开夜间模式

    CLOSE(0);//0关闭模式

    private int mode;

    NightMode(int mode) {
        this.mode = mode;
    }

    /**
     * Returns null for any code other than 0 or 1; for example, 2 gives null.
     */
    public static NightMode getNightMode(int mode) {
        if (NightMode.OPEN.mode == mode) {
            return OPEN;
        } else if (NightMode.CLOSE.mode == mode) {
            return CLOSE;
        } else {
            return null;
        }
    }

    public int getMode() {
        return mode;
    }
}
