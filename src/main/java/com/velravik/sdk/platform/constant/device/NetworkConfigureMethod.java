/*
 * Ways to put a device on the network, numbered 1 to 5. handleDeviceNetworkConfigure turns a
 * platform code array into the methods it names.
 */
package com.velravik.sdk.platform.constant.device;

import java.util.ArrayList;
import java.util.List;

/**
 * How a device is put on the network.
 */
public enum NetworkConfigureMethod {
    SMART_CONFIG(1), SOUND_WAVE(2), AP(3), QR_CODE(4), CABLE(5);

    private final int num;

    NetworkConfigureMethod(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Returns null for any number outside 1 to 5.
     */
    public static NetworkConfigureMethod getNetworkConfigureMethod(int num) {
        for (NetworkConfigureMethod method : values()) {
            if (method.num == num) {
                return method;
            }
        }
        return null;
    }

    /**
     * The methods that the platform's sup_netset codes name; unknown codes are left out.
     */
    public static List<NetworkConfigureMethod> handleDeviceNetworkConfigure(int[] codes) {
        // A null array gives an empty list, never null. Order and duplicates are kept, so [1, 9,
        // 3, 1] gives SMART_CONFIG, AP, SMART_CONFIG.
        List<NetworkConfigureMethod> list = new ArrayList<>();
        if (codes != null) {
            for (int code : codes) {
                NetworkConfigureMethod method = getNetworkConfigureMethod(code);
                if (method != null) {
                    list.add(method);
                }
            }
        }
        return list;
    }
}
