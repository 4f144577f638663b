package com.velravik.sdk.device.constant;

/**
 * Where a device takes its new firmware from: a file the phone sends (LOCAL) or the cloud.
 */
public enum UpgradeType {
    LOCAL(1), CLOUD(2);

    private final int type;

    UpgradeType(int type) {
        this.type = type;
    }

    public int intVal() {
        return type;
    }
}
