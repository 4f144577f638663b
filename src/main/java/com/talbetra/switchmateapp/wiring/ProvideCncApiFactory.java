/*
 * Dagger factory for AutoBindApi: each get() takes a Context from its provider and hands it to
 * ApplicationModule.provideCncApi, returning the result.
 */
package com.talbetra.switchmateapp.wiring;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.talbetra.switchmateapp.wiring.network.api.AutoBindApi;

import javax.inject.Provider;

public final class ProvideCncApiFactory implements Factory<AutoBindApi> {
  private final ApplicationModule module;
  /**
   * Resolved only when get() runs, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public ProvideCncApiFactory(ApplicationModule appModule, Provider<Context> provider) {
    this.module = appModule;
    this.contextProvider = provider;
  }

  public static Factory<AutoBindApi> create(ApplicationModule appModule, Provider<Context> provider) {
    return new ProvideCncApiFactory(appModule, provider);
  }

  @Override
  public AutoBindApi get() {
    // A null from provideCncApi throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNull(this.module.provideCncApi(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
