package com.velravik.sdk.romupgrade;

/**
 * Where a device's firmware stands against the newest one.
 */
public enum RomStatus {
    NO_NEED_UPDATE(0), NEED_UPDATE(1), LOADING_FOR_UPDATE(3), UPDATING(4), UPDATE_FAIL(5);

    private final int status;

    RomStatus(int status) {
        this.status = status;
    }

    /**
     * The status with this code, or null.
     */
    public static RomStatus getStatus(int status) {
        for (RomStatus value : values()) {
            if (value.status == status) {
                return value;
            }
        }
        return null;
    }
}
