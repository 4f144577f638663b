/*
 * Adapts ContextModule to a Dagger Factory for Context, asking the module for its context on every
 * get() call.
 */
package com.talbetra.switchmateapp.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModuleContextFactory implements Factory<Context> {
    private final ContextModule module;

    public ContextModuleContextFactory(ContextModule module) { 
        this.module = module;
    }

    public static Factory<Context> create(ContextModule module) {
        return new ContextModuleContextFactory(module);
    }

    @Override
    public Context get() {
        Context context = module.getContext();
        // A module built with a null context makes get() throw here instead of returning null.
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
