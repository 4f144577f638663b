/*
 * Two-state switch for a device service, CLOSE as 0 and OPEN as 1; getDeviceServiceState returns
 * null for any other code.
 */
package com.velravik.video.sdk.platform.constant;

public enum DeviceServiceState {
    CLOSE(0), OPEN(1);


    private int num;

    private DeviceServiceState(int num) {
        this.num = num;
    }

    public static DeviceServiceState getDeviceServiceState(int num) {
        if (num == CLOSE.getNum()) {
            return CLOSE;
        } else if (num == OPEN.getNum()) {
            return OPEN;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
