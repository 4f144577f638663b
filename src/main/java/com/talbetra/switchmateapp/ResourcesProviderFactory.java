/*
 * Builds the ResourcesProvider by asking the context provider for the current context and passing
 * it to AppModule.provideResourcesProvider. A null result is rejected with NullPointerException.
 * The component wraps this factory in DoubleCheck, so get runs once per component.
 */
package com.talbetra.switchmateapp;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cyvenix.core.ResourcesProvider;

import javax.inject.Provider;

public final class ResourcesProviderFactory implements Factory<ResourcesProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ResourcesProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourcesProvider get() {
    return Preconditions.checkNotNull(module.provideResourcesProvider(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

  }

  public static Factory<ResourcesProvider> create(AppModule module, Provider<Context> contextProvider) {
    return new ResourcesProviderFactory(module, contextProvider);
  }
}
