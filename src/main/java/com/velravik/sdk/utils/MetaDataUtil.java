/*
 * Reads the two SDK values from the application's manifest meta-data bundle, falling back to 0 or
 * null when the bundle or key is missing.
 */
package com.velravik.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The SDK settings the app's manifest gives as application meta-data.
 */
public class MetaDataUtil {
    public static final String API_TYPE = "VELRAVIK_API_TYPE";
    public static final String CORE_CODE = "VELRAVIK_CORE_CODE";

    public static int getApiType(Context context) {
        Bundle metaData = metaData(context);
        // Bundle.getInt gives 0 when the key is absent or holds a non-integer value.
        return metaData == null ? 0 : metaData.getInt(API_TYPE);
    }

    public static String getCoreCode(Context context) {
        Bundle metaData = metaData(context);
        Object value = metaData == null ? null : metaData.get(CORE_CODE);
        // Reads the raw object and converts it, so a numeric manifest value such as 12345 comes
        // back as "12345" instead of being missed by a string read.
        return value == null ? null : String.valueOf(value);
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data for the application.
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
