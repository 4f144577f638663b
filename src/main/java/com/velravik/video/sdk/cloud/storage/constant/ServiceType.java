package com.velravik.video.sdk.cloud.storage.constant;

/**
 * Kind of cloud service: for a camera, a doorbell, the personal cloud storage or push; ALL asks for every kind.
 */
public enum ServiceType {
    ALL(0),
    IPCAM(1),
    DOORBELL(2),
    PERSONAL_CLOUD_STORAGE(3),
    PUSH(4);

    private int num;

    private ServiceType(int num) {
        this.num = num;
    }

    /**
     * An unknown number gives null.
     */
    public static ServiceType getType(int num) {
        for (ServiceType value : values()) {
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
