package com.talbetra.switchmateapp;

import android.app.Application;

final class AppInitializer {

    /**
     * Runs last in onCreate, after injection and lifecycle registration.
     */
    static void initialize(Application application) {
    }
}
