package com.velravik.analysis.google;

import android.text.TextUtils;

/**
 * Which platform commands have their timing reported: every named one.
 */
public class PlatformInterfaceFilter {

    public static boolean filter(String cmd) {
        return !TextUtils.isEmpty(cmd);
    }
}
