/*
 * Maps device service kinds to codes 1 to 5 and back.
 */
package com.velravik.video.sdk.platform.constant;

public enum DeviceServiceType {
    P2P(1), RELAY(2), CLOUD_STORAGE(3), PUSH(4), OTHERS(5);

    private int num;

    private DeviceServiceType(int num) {
        this.num = num;
    }

    public static DeviceServiceType getServiceType(int num) {
        if (num == P2P.getNum()) {
            return P2P;
        } else if (num == RELAY.getNum()) {
            return RELAY;
        } else if (num == CLOUD_STORAGE.getNum()) {
            return CLOUD_STORAGE;
        } else if (num == PUSH.getNum()) {
            return PUSH;
        }
        // Unmatched codes such as 0 or 6, as well as the code 5 itself, all resolve to OTHERS, so
        // callers never receive null from getServiceType.
        return OTHERS;
    }

    public int getNum() {
        return num;
    }
}
