/*
 * Converts between integer fan-state codes 0 to 3 and enum constants; getState returns a
 * constant's code and getFanState does the reverse lookup by comparing against each constant in
 * declaration order.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

/**
 * <p>
 * 风机状态
 */

public enum FanState {
    NO_WORK(0), //不工作
    LOW_SPEED(1),  //低速
    MIDDLE_SPEED(2),  //中速
    HIGH_SPEED(3);   //高速
    private int state;

    FanState(int code) {
        state = code;
    }

    /**
     * 获取 {@link com.velravik.video.sdk.platform.device.temperaturecontroller.constant.FanState}
     */
    public static FanState getFanState(int code) {
        if (code == NO_WORK.state) {
            return NO_WORK;
        } else if (code == LOW_SPEED.state) {
            return LOW_SPEED;
        } else if (code == MIDDLE_SPEED.state) {
            return MIDDLE_SPEED;
        } else if (code == HIGH_SPEED.state) {
            return HIGH_SPEED;
        }
        // Unmatched codes, for example -1 or 4, return null.
        return null;
    }

    public int getState() {
        return state;
    }
}
