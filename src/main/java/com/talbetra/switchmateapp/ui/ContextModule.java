/*
 * Keeps the UI-qualified Context passed to its constructor and returns that same reference from
 * getContext.
 */
package com.talbetra.switchmateapp.ui;

import android.content.Context;

import com.cyvenix.core.di.context.UIContext;

public class ContextModule {
    @UIContext
    private Context context;

    public ContextModule(@UIContext Context context) {this.context = context;}

    @UIContext
    Context getContext() {
        return context;
    }
}
