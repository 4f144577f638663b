/*
 * Maps the device's power source code to EXTERNAL_POWER (1), BATTERY (2) or SOLAR_ENERGY (3), and
 * getValue gives the code back.
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

/**
 * 当前设备使用供电场景
 */
public enum PowerSituation {
    EXTERNAL_POWER(1),//外部供电

    BATTERY(2),//电池

    SOLAR_ENERGY(3);//太阳能

    private int value;

    PowerSituation(int value) {
        this.value = value;
    }

    /**
     * Unknown codes such as 0 or 4 return null rather than throwing, so anything built from them
     * holds null.
     */
    public static PowerSituation getPowerSituation(int value) {
        if (value == EXTERNAL_POWER.value) {
            return EXTERNAL_POWER;
        } else if (value == BATTERY.value) {
            return BATTERY;
        } else if (value == SOLAR_ENERGY.value) {
            return SOLAR_ENERGY;
        } else {
            return null;
        }
    }

    public int getValue() {
        return value;
    }
}
