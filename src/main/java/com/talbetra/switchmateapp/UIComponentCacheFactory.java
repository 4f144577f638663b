package com.talbetra.switchmateapp;

import c.c.b_2;
import c.c.d_2;

import com.cyvenix.core.ui.cache.UIComponentCache;

/**
 * Every get() calls the module, which creates a new UIComponentCache each time.
 */
public final class UIComponentCacheFactory implements b_2<UIComponentCache> {
  private final AppModule module;

  public UIComponentCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UIComponentCache get() {
    return d_2.a(module.provideUIComponentCache(), "Cannot return null from a non-@Nullable @Provides method");

  }

  public static b_2<UIComponentCache> create(AppModule module) {
    return new UIComponentCacheFactory(module);
  }
}
