/*
 * Small string helpers: readable byte sizes, file-type checks that defer to FileUtils, a
 * gigabyte-to-byte conversion, and empty and equality tests that accept null.
 */
package com.velravik.cloud.utils;

import java.util.Locale;

public class StringUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String formatFileSize(double size) {
        return formatFileSize(size, false);
    }

    /**
     * Size in the largest unit under 1024, e.g. 1536 gives "1.50KB"; with shortFraction one
     * decimal, "1.5KB".
     */
    public static String formatFileSize(double size, boolean shortFraction) {
        double value = size;
        int unit = 0;
        // Division stops at TB, so larger sizes show as many TB: 3 * 1024^5 bytes gives
        // "3072.00TB".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            // Below 1024 bytes no fraction is shown and the cast truncates: 512.7 gives "512B".
            return (long) size + UNITS[0];
        }
        return String.format(Locale.US, shortFraction ? "%.1f%s" : "%.2f%s", value, UNITS[unit]);
    }

    public static boolean isPhotoRes(String fileName) {
        return FileUtils.fileIsImageByName(fileName);
    }

    public static boolean isVideoRes(String fileName) {
        return FileUtils.fileIsVideoByName(fileName);
    }

    public static long getGB2B(int gb) {
        // The 1024L factors make the product a long, so 4 GB gives 4294967296 instead of
        // overflowing an int.
        return gb * 1024L * 1024L * 1024L;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
