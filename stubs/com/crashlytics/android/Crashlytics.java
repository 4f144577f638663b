/*
 * Stand-in for Crashlytics (com.crashlytics.android), the crash-reporting kit; it is not served.
 * Log lines go to logcat; keys would only go with a crash report, and none is made.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void setString(String key, String value) {
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? "Crashlytics" : tag, message);
    }
}
