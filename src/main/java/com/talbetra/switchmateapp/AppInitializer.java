package com.talbetra.switchmateapp;

import android.app.Application;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.MetaDataUtil;

final class AppInitializer {

    /**
     * Runs last in onCreate, after injection and lifecycle registration. Sets up the platform SDK
     * that Velravik.get() serves (login, device list and delete), and the video SDK whose context
     * the cloud player's download takes.
     */
    static void initialize(Application application) {
        new Velravik.Builder(application).build();
        com.velravik.video.sdk.Velravik.initialize(application, MetaDataUtil.getCoreCode(application));
    }
}
