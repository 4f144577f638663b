/*
 * Small device queries: the per-app heap limit reported by ActivityManager, and whether the
 * configured language is Chinese.
 */
package com.velravik.cloud.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.velravik.cloud.VelravikCloudModule;

import java.util.Locale;

public class SystemUtils {

    /**
     * 单个app进程最大内存
     *
     * @return JVM请求内存上限
     */
    public static long getOneAppMaxMemory() {
        Context context = VelravikCloudModule.getContext();
        // Returns -1 when the module context has not been set yet.
        if (context == null) {
            return -1;
        }
        ActivityManager am = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        int memClass = am.getMemoryClass();

        // The memory class is in megabytes and is converted to bytes, e.g. 256 gives 268435456.
        return memClass * 1024 * 1024;
    }

    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Matches "zh" in any letter case, whatever the region.
        if (language.toLowerCase().endsWith("zh"))
            return true;
        else
            return false;
    }

}
