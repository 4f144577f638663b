/*
 * Subscription support flag: UserDeviceAddRequest sends its getNum() value, 0 or 1, as
 * subscrip_type.
 */
package com.velravik.sdk.platform.constant.device;

public enum SubscripType {
    NOT_SUPPORT_SUBSCRIPTION(0), SUPPORT_SUBSCRIPTION(1);

    private final int num;

    SubscripType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

}
