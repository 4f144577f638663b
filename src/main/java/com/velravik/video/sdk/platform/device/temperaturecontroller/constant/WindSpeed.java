/*
 * Converts between wind-speed codes 1 to 4 and enum constants through getValue and getWindSpeed,
 * returning null for unmatched codes.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

/**
 * <p>
 * 风速
 */
public enum WindSpeed {
    /**
     * Codes rise as speed falls, HIGH 1 and LOW 3, so comparing codes does not order by speed.
     */
    HIGH(1), //高风速
    MIDDLE(2), //中风速
    LOW(3),  //低风速
    AUTO(4);  //自动风速
    private int value;

    WindSpeed(int code) {
        value = code;
    }

    /**
     * 获取 {@link com.velravik.video.sdk.platform.device.temperaturecontroller.constant.WindSpeed}
     */
    public static WindSpeed getWindSpeed(int code) {
        if (code == HIGH.value) {
            return HIGH;
        } else if (code == MIDDLE.value) {
            return MIDDLE;
        } else if (code == LOW.value) {
            return LOW;
        } else if (code == AUTO.value) {
            return AUTO;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
