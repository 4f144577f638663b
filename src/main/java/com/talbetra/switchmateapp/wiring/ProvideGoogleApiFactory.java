/*
 * Dagger factory for GoogleApiClient: get() takes a Context from its provider and returns what
 * ApplicationModule.provideGoogleApiClient builds from it.
 */
package com.talbetra.switchmateapp.wiring;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.android.gms.common.api.GoogleApiClient;

import javax.inject.Provider;

public final class ProvideGoogleApiFactory implements Factory<GoogleApiClient> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ProvideGoogleApiFactory(ApplicationModule appModule, Provider<Context> provider) {
    this.module = appModule;
    this.contextProvider = provider;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<GoogleApiClient> create(ApplicationModule appModule, Provider<Context> provider) {
    return new ProvideGoogleApiFactory(appModule, provider);
  }

  @Override
  public GoogleApiClient get() {
    // Each call runs the module method again; a null result throws NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNull(this.module.provideGoogleApiClient(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
