/*
 * Resolves the integer work-state codes 0 to 2 to enum constants; only the reverse lookup is
 * offered, since no method returns a constant's stored code.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

/**
 * <p>
 * 工作模式状态
 */

public enum ModeWorkState {
    NOT_WORK(0),                //不工作
    REFRIGERATION_STATE(1),    //制冷模式
    HEATING_STATE(2);          //制热模式
    private int state;

    ModeWorkState(int code) {
        state = code;
    }

    public static ModeWorkState getModeWorkState(int code) {
        if (code == NOT_WORK.state) {
            return NOT_WORK;
        } else if (code == REFRIGERATION_STATE.state) {
            return REFRIGERATION_STATE;
        } else if (code == HEATING_STATE.state) {
            return HEATING_STATE;
        }
        // Codes other than 0, 1 or 2 yield null.
        return null;
    }
}
