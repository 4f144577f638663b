/*
 * Converts between valve-state codes 0 to 3 and enum constants, where getState returns a
 * constant's code and getValveState resolves a code by testing each constant in order.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

/**
 * <p>
 * 电磁阀状态
 */

public enum ValveState {
    NONE(0),                 //保持
    ONLY_REFRIGERATION(1),   //只开制冷阀
    ONLY_HEATING(2),        //只开制热阀
    BOTH(3);                  //都开启
    private int state;

    ValveState(int code) {
        state = code;
    }

    /**
     * 获取 {@link com.velravik.video.sdk.platform.device.temperaturecontroller.constant.ValveState}
     */
    public static ValveState getValveState(int code) {
        if (code == NONE.state) {
            return NONE;
        } else if (code == ONLY_REFRIGERATION.state) {
            return ONLY_REFRIGERATION;
        } else if (code == ONLY_HEATING.state) {
            return ONLY_HEATING;
        } else if (code == BOTH.state) {
            return BOTH;
        }
        // A code of 4 or more, or a negative code, yields null.
        return null;
    }

    public int getState() {
        return state;
    }
}
