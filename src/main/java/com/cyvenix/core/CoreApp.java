/*
 * Application base class that builds its dependency injection component in onCreate and has that
 * component inject this instance. Once that is done, it exposes both the component and the
 * injected UI component cache.
 */
package com.cyvenix.core;

import android.app.Application;
import android.content.Context;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.cache.UIComponentCache;

/**
 * App element, initializing dependency injection component.
 */
public abstract class CoreApp<T extends ApplicationComponent> extends Application {
    private T component;
    UIComponentCache componentCache;

    @SuppressWarnings("unchecked")
    public static CoreApp get(Context context) {
        // Works only when the application context is a CoreApp subclass; any other Application
        // makes this cast throw ClassCastException.
        return (CoreApp) context.getApplicationContext();
    }

    public T getComponent() {
        return component;
    }

    public UIComponentCache getComponentCache() {
        return componentCache;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The component must be assigned before inject runs, and componentCache stays null until
        // inject has filled it.
        component = getApplicationComponent();
        component.inject(this);
    }

    protected abstract T getApplicationComponent();
}
