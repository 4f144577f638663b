package com.velravik.video.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtil {

    /** True on a tablet: a large or extra-large screen. */
    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
