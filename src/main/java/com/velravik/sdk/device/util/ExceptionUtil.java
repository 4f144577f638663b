package com.velravik.sdk.device.util;

public class ExceptionUtil {

    /**
     * The error for a missing value of the class, naming where it was missing.
     */
    public static Throwable getNullException(Class<?> cls, String where) {
        return new NullPointerException(cls.getSimpleName() + " is null in " + where);
    }
}
