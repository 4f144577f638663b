package com.talbetra.switchmateapp;

import android.content.Context;

import c.c.b_2;
import c.c.d_2;

import com.cyvenix.core.ResourcesProvider;

import d.a.a_2;

/**
 * get() reads the context provider on every call, then asks the module for a new
 * ResourcesProviderImpl built from that context.
 */
public final class ResourcesProviderFactory implements b_2<ResourcesProvider> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public ResourcesProviderFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourcesProvider get() {
    return d_2.a(module.provideResourcesProvider(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

  }

  public static b_2<ResourcesProvider> create(AppModule module, a_2<Context> contextProvider) {
    return new ResourcesProviderFactory(module, contextProvider);
  }
}
