/*
 * Looks up resources by id, with each call delegating to the injected Context or its Resources.
 * Colors and drawables go through ContextCompat, so one call works across platform versions.
 */
package com.cyvenix.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.cyvenix.core.di.context.ApplicationContext;

public class ResourcesProviderImpl implements ResourcesProvider {
    /**
     * Held for the object's whole life and marked as the application context at construction, so
     * no UI context is kept alive here.
     */
    private Context context;

    public ResourcesProviderImpl(@ApplicationContext Context context) {
        this.context = context;
    }

    @Override public boolean getBoolean(int resId) {
        return context.getResources().getBoolean(resId);
    }

    @Override public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    @Override public float getDimension(int resId) {
        // Returns the dimension converted to pixels as an unrounded float; for example, 16dp at
        // density 2 gives 32.0.
        return context.getResources().getDimension(resId);
    }

    @Override
    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    @Override public int getInt(int resId) {
        return context.getResources().getInteger(resId);
    }

    @Override public int[] getIntArray(int resId) {
        return context.getResources().getIntArray(resId);
    }

    @Override public String getString(int resId) {
        return context.getString(resId);
    }

    @Override public String[] getStringArray(int resId) {
        return context.getResources().getStringArray(resId);
    }

    @Override
    public String getString(int resId, Object... formatArgs) {
        // Formats the string resource with the arguments as String.format would; an unknown id
        // throws Resources.NotFoundException.
        return context.getString(resId, formatArgs);
    }
}
