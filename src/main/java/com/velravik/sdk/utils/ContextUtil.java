package com.velravik.sdk.utils;

import android.content.Context;

import com.velravik.sdk.Velravik;

/**
 * The application context the SDK was set up with.
 */
public class ContextUtil {
    private static final ContextUtil sInstance = new ContextUtil();

    public static ContextUtil get() {
        return sInstance;
    }

    public Context getContext() {
        return Velravik.get().getBuilder().getContext();
    }
}
