/*
 * Converts floor-lamp link switch states to their integer values: OPEN is 1 and CLOSE is 2. These
 * start at 1, unlike the zero-based dv enums.
 */
package com.velravik.video.sdk.device.extend.floorlamp;

/**
 * 联动开关状态<br>
 */
public enum LinkSwitchState {
    OPEN(1),  // 开启
    CLOSE(2); // 关闭

    private int stateValue;

    private LinkSwitchState(int stateValue) {
        this.stateValue = stateValue;
    }

    public static LinkSwitchState getLinkSwitchState(int value) {
        if (OPEN.stateValue == value) {
            return OPEN;
        } else if (CLOSE.stateValue == value) {
            return CLOSE;
        } else {
            // Both 0 and any value other than 1 or 2 throw IllegalArgumentException.
            throw new IllegalArgumentException("Not support value");
        }
    }

    public int getStateValue() {
        return this.stateValue;
    }
}
