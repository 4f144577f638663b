/*
 * Whether a device is collected, 0 or 1. getCollectionType returns null for other numbers, and
 * DeviceCache stores that null on the device as it is.
 */
package com.velravik.sdk.platform.constant.device;

public enum CollectionType {
    NOT_COLLECT(0), COLLECTED(1);

    private final int num;

    CollectionType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * The constant with this number, or null.
     */
    public static CollectionType getCollectionType(int num) {
        for (CollectionType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
