/*
 * Converts between the screen-display codes 1 and 0 and enum constants via getValue and
 * getScreenDisplay, returning null for other codes.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

/**
 * <p>
 * 屏显
 */

public enum ScreenDisplay {
    /**
     * Codes differ from ordinals: DISPLAY has ordinal 0 but code 1.
     */
    DISPLAY(1), //正常显示
    HIDE(0);  //熄灭

    private int value;


    ScreenDisplay(int code) {
        value = code;
    }

    public static ScreenDisplay getScreenDisplay(int code) {
        if (code == DISPLAY.value) {
            return DISPLAY;
        } else if (code == HIDE.value) {
            return HIDE;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
