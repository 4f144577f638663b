/*
 * Produces the UI component cache through AppModule.provideUIComponentCache, which makes a new
 * cache on each call. The component memoizes it, so inject(CoreApp) and the application injector
 * share one cache.
 */
package com.talbetra.switchmateapp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cyvenix.core.ui.cache.UIComponentCache;

public final class UIComponentCacheFactory implements Factory<UIComponentCache> {
  private final AppModule module;

  public UIComponentCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UIComponentCache get() {
    return Preconditions.checkNotNull(module.provideUIComponentCache(), "Cannot return null from a non-@Nullable @Provides method");

  }

  public static Factory<UIComponentCache> create(AppModule module) {
    return new UIComponentCacheFactory(module);
  }
}
