/*
 * Creates the screen router from the context provider's context through
 * AppModule.provideScreenRouterManager, and throws NullPointerException with its message on a null
 * result. The context is read at each get rather than at construction. Because the component
 * memoizes this factory, get runs once, and every alias of getScreenRouterManager returns that one
 * router.
 */
package com.talbetra.switchmateapp;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;

import javax.inject.Provider;

public final class ScreenRouterManagerFactory implements Factory<ScreenRouterManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ScreenRouterManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenRouterManager get() {
    return Preconditions.checkNotNull(module.provideScreenRouterManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

  }

  public static Factory<ScreenRouterManager> create(AppModule module, Provider<Context> contextProvider) {
    return new ScreenRouterManagerFactory(module, contextProvider);
  }
}
