/*
 * Checks the phone's network through Android's ConnectivityManager, reached via the Velravik
 * builder's context. isConnected is false when the service or an active network is missing.
 */
package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velravik.sdk.Velravik;

public class NetStateBaseUtil {

    /**
     * True while the phone has a connected network.
     */
    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) Velravik.get().getBuilder().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
