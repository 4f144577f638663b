package com.talbetra.switchmateapp;

import android.content.Context;

import c.c.b_2;
import c.c.d_2;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;

import d.a.a_2;

/**
 * get() reads the context provider on every call, then asks the module for a new
 * ScreenRouterManager built from that context.
 */
public final class ScreenRouterManagerFactory implements b_2<ScreenRouterManager> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public ScreenRouterManagerFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenRouterManager get() {
    return d_2.a(module.provideScreenRouterManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

  }

  public static b_2<ScreenRouterManager> create(AppModule module, a_2<Context> contextProvider) {
    return new ScreenRouterManagerFactory(module, contextProvider);
  }
}
