/*
 * Answers questions about the device and process: whether this app's process is in the foreground,
 * how many CPU cores the runtime sees, and the total memory. Patch versions are always empty.
 */
package com.velravik.video.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.velravik.video.sdk.Velravik;

import java.util.List;

/**
 * Facts about the system the SDK runs on.
 */
public class SystemUtil {

    /** The versions of the patches applied to the app; the app carries none. */
    public static int[] getPatchVersions() {
        // A new empty array each call, never null.
        return new int[0];
    }

    public static boolean isAppRuningInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service or the process list, the app counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The first process named after the package decides the answer. Other processes of the
            // app are not consulted.
            if (process.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts, so a visible but not foreground process
                // returns false.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static int getCpuCoresNum() {
        // The runtime's current processor count, which can change while the app runs.
        return Runtime.getRuntime().availableProcessors();
    }

    /** The device's memory in bytes. */
    public static long getTotalMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Without the SDK context nothing is queried, and the fresh MemoryInfo leaves totalMem at
        // 0.
        Context context = Velravik.getContext();
        if (context != null) {
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        }
        return info.totalMem;
    }
}
