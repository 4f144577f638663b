package com.cyvenix.core.di.component;

import android.content.Context;

import com.cyvenix.core.CoreApp;
import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.reactive.RxSchedulers;

/**
 * Application dependency injection component.
 * Allows to reference singleton components from other library modules.
 */
public interface ApplicationComponent<T extends ApplicationComponent> {

    /**
     * Allows to inject dependencies.
     */
    void inject(CoreApp<T> app);

    /**
     * @return {@link RxSchedulers}
     */
    RxSchedulers rxSchedulers();

    /**
     * @return application's {@link Context}
     */
    @ApplicationContext Context context();

    /**
     * @return {@link ResourcesProvider}
     */
    ResourcesProvider resourcesProvider();
}
