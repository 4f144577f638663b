package com.velravik.sdk.netstate.util;

import android.net.NetworkInfo;

public class NetStateDetailUtil {

    /**
     * Names the current network (its type and, for Wi-Fi, its name), so that what was learnt on
     * one network is not used on another; "none" without a network.
     */
    public static String getCurrentNetId() {
        NetworkInfo info = NetStateBaseUtil.activeNetwork();
        return info == null ? "none" : info.getTypeName() + ":" + info.getExtraInfo();
    }
}
