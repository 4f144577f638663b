package com.talbetra.switchmateapp;

import android.app.Application;

import com.velravik.sdk.Velravik;

final class AppInitializer {

    /**
     * Runs last in onCreate, after injection and lifecycle registration. Sets up the platform SDK
     * that Velravik.get() serves (login, device list and delete).
     */
    static void initialize(Application application) {
        new Velravik.Builder(application).build();
    }
}
