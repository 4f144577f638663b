/*
 * Dagger members injector that sets the package-visible componentCache field of a CoreApp from a
 * provider. It does this either through an injector instance or through the static helper.
 */
package com.cyvenix.core;

import dagger.MembersInjector;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.cache.UIComponentCache;

import javax.inject.Provider;

public final class CoreApp_MembersInjector<T extends ApplicationComponent> implements MembersInjector<CoreApp<T>> {

  private final Provider<UIComponentCache> componentCacheProvider;

  public CoreApp_MembersInjector(Provider<UIComponentCache> componentCacheProvider) {
    this.componentCacheProvider = componentCacheProvider;
  }

  public static <T extends ApplicationComponent> MembersInjector<CoreApp<T>> create(Provider<UIComponentCache> componentCacheProvider) {
    return new CoreApp_MembersInjector<>(componentCacheProvider);
  }

  @Override
  public void injectMembers(CoreApp<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider on each injection; whether repeated calls share one cache
    // depends on how the provider is bound.
    instance.componentCache = componentCacheProvider.get();
  }

  /**
   * Has no explicit null check, unlike injectMembers, so a null instance fails with the
   * assignment's own NullPointerException.
   */
  public static <T extends ApplicationComponent> void injectComponentCache(CoreApp<T> instance, Provider<UIComponentCache> componentCacheProvider) {
    instance.componentCache = componentCacheProvider.get();
  }
}
