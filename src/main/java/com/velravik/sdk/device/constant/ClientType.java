package com.velravik.sdk.device.constant;

/**
 * The client kind a stream is started for.
 */
public enum ClientType {
    PHONE_ANDROID(1), PHONE_IOS(2), PC(3);

    private final int type;

    ClientType(int type) {
        this.type = type;
    }

    public int intVal() {
        return type;
    }
}
