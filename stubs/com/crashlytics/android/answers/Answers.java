/*
 * Stand-in for Answers (com.crashlytics.android.answers), the analytics kit; it is not served.
 * Events are written to logcat; nothing is sent remotely.
 */
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }
}
