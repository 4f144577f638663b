/*
 * Static switches that gate Android logging of native commands and data. Each method does nothing
 * unless its flag is on, and every flag starts false. logCmd and logError share debug_cmd under
 * the command tag, while logData and logArray write under the data tag.
 */
package com.velravik.sdk.device.util;

import android.util.Log;

public class LogTool {

    private static final String LOG_CMD = "Velravik-JNI-CMD";
    private static final String LOG_DATA = "Velravik-JNI-DATA";

    private static boolean debug_array;
    private static boolean debug_cmd;
    private static boolean debug_data;

    public static void logArray(byte[] bs) {
        if (debug_array) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bs.length; i++) {
                sb.append(bs[i] + " ");

                // Flushes once the buffer reaches 100 characters. For example, a byte printed as
                // "-1 " takes 3 characters, so 34 values fill a line at 102.
                if (sb.length() >= 100) {
                    Log.d(LOG_DATA, sb.toString());
                    sb = new StringBuilder();
                }
            }
            // Writes the remainder; this line is empty when bs is empty or the last append just
            // flushed.
            Log.d(LOG_DATA, sb.toString());
        }
    }

    public static final void logCmd(String msg) {
        if (debug_cmd) {
            Log.i(LOG_CMD, msg);
        }
    }

    public static final void logData(String msg) {
        if (debug_data) {
            Log.e(LOG_DATA, msg);
        }
    }

    public static void logError(String msg) {
        if (debug_cmd) {
            Log.e(LOG_CMD, msg);
        }
    }

    public static final void setDebugCmd(boolean enabled) {
        debug_cmd = enabled;
    }

    public static final void setDebugData(boolean enabled) {
        debug_data = enabled;
    }

}
