/*
 * Converts between network signal kinds and their integer values: WIFI is 0 and CELLULAR_DATA is
 * 1. DvGetSignalStatusResult uses it to decode signal_type.
 */
package com.velravik.video.sdk.device.extend.dv;

/**
 * 信号类型<br>
 */
public enum SignalType {
    /**
     * wifi
     */
    WIFI(0),
    /**
     * 蜂窝数据
     */
    CELLULAR_DATA(1);

    private int typeValue;

    private SignalType(int typeValue) {
        this.typeValue = typeValue;
    }

    public static SignalType getSignalType(int typeValue) {
        if (WIFI.typeValue == typeValue) {
            return WIFI;
        } else if (CELLULAR_DATA.typeValue == typeValue) {
            return CELLULAR_DATA;
        }
        // Any other type value, such as 2, throws IllegalArgumentException, and that propagates
        // out of getSignalType.
        throw new IllegalArgumentException("Not support type value");
    }

    public int getType() {
        return this.typeValue;
    }

}
