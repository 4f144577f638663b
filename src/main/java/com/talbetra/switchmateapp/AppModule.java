/*
 * Supplies the core app-level objects built from the application context: a notifier, schedulers,
 * a UI component cache, a resources provider, a screen router and the default shared preferences.
 * Each provide method is reached through a small Factory class that null-checks its result. The
 * component memoizes those factories, so each of these objects is built once per component.
 */
package com.talbetra.switchmateapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.ResourcesProviderImpl;
import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.di.scope.ApplicationScope;
import com.cyvenix.core.reactive.BoilerplateRxSchedulers;
import com.cyvenix.core.reactive.RxNotifier;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.cache.UIComponentCache;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;

public final class AppModule {
    /**
     * Stored once by the constructor. provideContext returns it, and through ContextFactory it
     * becomes the context the other provide methods receive as their parameter.
     */
    @ApplicationContext
    private Context context;

    public AppModule(@ApplicationContext Context context) {
        this.context = context;
    }

    @ApplicationContext
    Context provideContext() {
        return context;
    }

    @ApplicationScope
    public RxNotifier provideRxNotifier() {
        return new RxNotifier();
    }

    @ApplicationScope
    public RxSchedulers provideRxSchedulers() {
        return new BoilerplateRxSchedulers();
    }

    @ApplicationScope
    UIComponentCache provideUIComponentCache() {
        return new UIComponentCache();
    }

    @ApplicationScope
    public ResourcesProvider provideResourcesProvider(@ApplicationContext Context context) {
        return new ResourcesProviderImpl(context);
    }

    @ApplicationScope
    public ScreenRouterManager provideScreenRouterManager(@ApplicationContext Context context) {
        return new ScreenRouterManager(context);
    }

    @ApplicationScope
    public SharedPreferences provideSharedPreferences(@ApplicationContext Context context) {
        // Uses the package's default preferences file, so it shares entries with any other code
        // that reads the default preferences.
        return PreferenceManager.getDefaultSharedPreferences(context);

    }
}
