/*
 * Ways a user holds a device, numbered 1 to 7. getGetType returns null for 0 or any number outside
 * that range, and DeviceCache stores that result on the device.
 */
package com.velravik.sdk.platform.constant.device;

public enum GetType {
    MINE(1), SHARE_WITH_ME(2), PUBLIC(3), ATTENTION(4), SHARE_WITH_OTHERS(5), FAMILY(6), MINE_AND_SHARE_WITH_ME(7);

    private final int num;

    GetType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * The constant with this number, or null.
     */
    public static GetType getGetType(int num) {
        for (GetType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
