/*
 * Writes messages to the Android error log under one fixed tag while the public enabled flag is
 * true.
 */
package com.galvotra.fisheye.util;

import android.util.Log;

public class Logger {

    public static boolean enabled = true;

    public static void log(String msg) {
        if (enabled) {
            Log.e("fish", msg);
        }
    }
}
