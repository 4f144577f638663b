/*
 * Converts between the integer mode codes 1 to 5 and enum constants; getValue returns a constant's
 * code and getMode looks one up by code.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

/**
 * <p>
 * 模式
 */
public enum Mode {
    REFRIGETATION(1), //制冷
    HEATING(2),   //制热
    DEHUMIDIFIERS(3),  //除湿
    BLAST(4),   //送风
    AUTO(5);   //自动
    private int value;

    Mode(int code) {
        value = code;
    }

    public static Mode getMode(int code) {
        if (code == REFRIGETATION.value) {
            return REFRIGETATION;
        } else if (code == HEATING.value) {
            return HEATING;
        } else if (code == DEHUMIDIFIERS.value) {
            return DEHUMIDIFIERS;
        } else if (code == BLAST.value) {
            return BLAST;
        } else if (code == AUTO.value) {
            return AUTO;
        }
        // Code 0 or anything above 5 falls through to null, so callers must handle a missing mode.
        return null;
    }

    public int getValue() {
        return value;
    }
}
