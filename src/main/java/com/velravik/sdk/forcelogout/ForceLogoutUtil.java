/*
 * Sends a local broadcast with a fixed force-logout action through the SDK's context, and treats
 * the return codes 1001, 1005, 1007, 80009 and Integer.MAX_VALUE as a forced logout; every other
 * code returns false.
 */
package com.velravik.sdk.forcelogout;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;

public class ForceLogoutUtil {
    public static void sentForceLogoutBroadcast() {
        Intent intent = new Intent("com.velravik.video.force_logout");
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

    public static boolean isForceLogout(int retcode) {
        if(retcode == 1001
                || retcode == 1005
                || retcode == 1007
                || retcode == 80009
                || retcode == Integer.MAX_VALUE){
            return true;
        }else{
            return false;
        }
    }
}
