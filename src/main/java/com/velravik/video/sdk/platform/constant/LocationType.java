package com.velravik.video.sdk.platform.constant;

/**
 * Whose location is set: the account's or a device's.
 */
public enum LocationType {
    USER(1), DEVICE(2);

    private final int value;

    LocationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
