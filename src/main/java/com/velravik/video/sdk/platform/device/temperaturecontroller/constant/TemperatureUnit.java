/*
 * Maps unit codes 1 and 2 to the two temperature-unit constants; getType returns the code and
 * getTemperatureUnit reverses it, returning null for other codes.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

/**
 * <p>
 * 温度单位
 */

public enum TemperatureUnit {
    CENTIGRADE(1),  //摄氏度
    FAHRENHEIT(2);  //华氏度
    int type;

    TemperatureUnit(int code) {
        type = code;
    }

    public static TemperatureUnit getTemperatureUnit(int code) {
        if (code == CENTIGRADE.type) {
            return CENTIGRADE;
        } else if (code == FAHRENHEIT.type) {
            return FAHRENHEIT;
        }
        return null;
    }

    public int getType() {
        return type;
    }
}
