/*
 * Converts an on/off state code between its integer form and CLOSE (0) or OPEN (1).
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

public enum Switch {
    CLOSE(0),//关闭

    OPEN(1);//打开

    private int state;

    Switch(int state) {
        this.state = state;
    }

    /**
     * Any state code other than 0 or 1 returns null.
     */
    public static Switch getSwitch(int state) {
        if (state == CLOSE.state) {
            return CLOSE;
        } else if (state == OPEN.state) {
            return OPEN;
        } else {
            return null;
        }
    }

    public int getState() {
        return state;
    }
}
