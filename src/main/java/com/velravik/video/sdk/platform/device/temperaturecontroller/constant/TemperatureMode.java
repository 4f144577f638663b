/*
 * Converts between the integer temperature-mode codes 1 to 5 and enum constants; getMode returns a
 * constant's code and getTemperatureMode resolves a code by comparing it with each constant's code
 * in declaration order.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

/**
 * <p>
 * 温度模式
 */

public enum TemperatureMode {
    COMFORTABLE(1), //舒适模式
    ENERGY_SAVING(2), //节能模式
    UNAVAILABLE(3),  //不可用模式
    OUTDOOR(4),   //户外模式
    CUSTOM(5);    //自定义模式
    private int mode;

    TemperatureMode(int code) {
        mode = code;
    }

    /**
     * 获取 {@link com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureMode}
     */
    public static TemperatureMode getTemperatureMode(int code) {
        if (code == COMFORTABLE.mode) {
            return COMFORTABLE;
        } else if (code == ENERGY_SAVING.mode) {
            return ENERGY_SAVING;
        } else if (code == UNAVAILABLE.mode) {
            return UNAVAILABLE;
        } else if (code == OUTDOOR.mode) {
            return OUTDOOR;
        } else if (code == CUSTOM.mode) {
            return CUSTOM;
        }
        // Any code outside 1 to 5, such as 0, returns null instead of throwing.
        return null;
    }

    public int getMode() {
        return mode;
    }
}
