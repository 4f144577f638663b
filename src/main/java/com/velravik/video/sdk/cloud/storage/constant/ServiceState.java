package com.velravik.video.sdk.cloud.storage.constant;

/**
 * State of a cloud service bound to a device.
 */
public enum ServiceState {
    OPEN(1);

    private int num;

    private ServiceState(int num) {
        this.num = num;
    }

    /**
     * An unknown number gives null.
     */
    public static ServiceState getType(int num) {
        for (ServiceState value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
