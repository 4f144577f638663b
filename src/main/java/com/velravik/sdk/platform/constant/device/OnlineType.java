/*
 * Online states of a device, 0 to 3. getOnlineType returns null for other numbers, and DeviceCache
 * stores that null on the device.
 */
package com.velravik.sdk.platform.constant.device;

public enum OnlineType {
    OFFLINE(0), ONLINE(1), OTHER(2), SUSPEND(3);

    private final int num;

    OnlineType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * The constant with this number, or null.
     */
    public static OnlineType getOnlineType(int num) {
        for (OnlineType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
