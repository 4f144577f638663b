package com.velravik.sdk.device.constant;

/**
 * The kind of device a command connection is made to.
 */
public enum DeviceType {
    IPC(1), NVR(2), DVR(3), NVR_NO_MIX_MULTI_CHANNEL(4), DOORBELL(5);

    private final int type;

    DeviceType(int type) {
        this.type = type;
    }

    public int intVal() {
        return type;
    }

    /**
     * The type with this number, or null.
     */
    public static DeviceType getDeviceType(int type) {
        for (DeviceType value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
