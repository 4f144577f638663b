/*
 * Dagger factory for PrefsManager: get() takes a Context from its provider and returns what
 * ApplicationModule.providePrefsManager makes of it.
 */
package com.talbetra.switchmateapp.wiring;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.talbetra.switchmateapp.data.local.PrefsManager;

import javax.inject.Provider;

public final class ProvidePrefsFactory implements Factory<PrefsManager> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ProvidePrefsFactory(ApplicationModule appModule, Provider<Context> provider) {
    this.module = appModule;
    this.contextProvider = provider;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<PrefsManager> create(ApplicationModule appModule, Provider<Context> provider) {
    return new ProvidePrefsFactory(appModule, provider);
  }

  @Override
  public PrefsManager get() {
    // The module is called again on every get(); a null result throws NullPointerException instead
    // of being returned.
    return Preconditions.checkNotNull(this.module.providePrefsManager(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
