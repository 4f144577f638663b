/*
 * Gives core's tests a CoreApp whose component is built fresh from the app on each
 * getApplicationComponent call. Injection goes through CoreApp_MembersInjector, with a provider of
 * the component's single UIComponentCache.
 */
package com.cyvenix.core;

import android.content.Context;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.reactive.BoilerplateRxSchedulers;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.cache.UIComponentCache;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;

/**
 * A CoreApp for core's own tests, with an application component that holds one component cache
 * and one screen router manager, as an app's component does.
 */
public class CoreTestApp extends CoreApp<CoreTestApp.Component> {

    @Override
    protected Component getApplicationComponent() {
        // A new Component, and so a new cache and router, on every call.
        return new Component(this);
    }

    public static class Component implements ApplicationComponent<Component> {
        public final UIComponentCache cache = new UIComponentCache();
        public final ScreenRouterManager router;
        private final Context context;

        Component(Context context) {
            this.context = context;
            router = new ScreenRouterManager(context);
        }

        @Override
        public void inject(CoreApp<Component> app) {
            // The provider always returns this component's cache, so each injection gets the same
            // instance.
            CoreApp_MembersInjector.<Component>create(() -> cache).injectMembers(app);
        }

        @Override
        public RxSchedulers rxSchedulers() {
            // A new scheduler set here and, below, a new resources provider on each call.
            return new BoilerplateRxSchedulers();
        }

        @Override
        public Context context() {
            return context;
        }

        @Override
        public ResourcesProvider resourcesProvider() {
            return new ResourcesProviderImpl(context);
        }
    }
}
