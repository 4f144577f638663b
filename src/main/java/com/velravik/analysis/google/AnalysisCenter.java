package com.velravik.analysis.google;

import android.util.Log;

/**
 * Where the SDK reports how long platform calls take: each report goes to the log under the tag
 * "AnalysisCenter".
 */
public class AnalysisCenter {

    public static void reportInterfaceTime(String host, int code, String remark, long timeMillis) {
        Log.i("AnalysisCenter", "host=" + host + " code=" + code + " time=" + timeMillis + "ms " + remark);
    }
}
