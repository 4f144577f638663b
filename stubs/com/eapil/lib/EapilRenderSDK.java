/*
 * Stand-in for the entry point of the EAPIL panorama SDK (com.eapil.lib, not served). Its init
 * checks the app's key with the vendor; this stand-in is a licence check that always refuses.
 */
package com.eapil.lib;

import android.content.Context;

public class EapilRenderSDK {

    private static final EapilRenderSDK INSTANCE = new EapilRenderSDK();

    public static EapilRenderSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, PanoramaCallback callback) {
        callback.onAuthFailed();
    }
}
