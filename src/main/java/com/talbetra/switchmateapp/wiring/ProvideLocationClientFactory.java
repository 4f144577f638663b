/*
 * Dagger factory for GeofenceManager: get() fetches a GoogleApiClient from its provider and hands
 * it to ApplicationModule.provideLocationClient, returning the result.
 */
package com.talbetra.switchmateapp.wiring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.android.gms.common.api.GoogleApiClient;
import com.talbetra.switchmateapp.data.location.GeofenceManager;

import javax.inject.Provider;

public final class ProvideLocationClientFactory implements Factory<GeofenceManager> {
  private final ApplicationModule module;
  private final Provider<GoogleApiClient> googleApiProvider;

  public ProvideLocationClientFactory(ApplicationModule appModule, Provider<GoogleApiClient> provider) {
    this.module = appModule;
    this.googleApiProvider = provider;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<GeofenceManager> create(ApplicationModule appModule, Provider<GoogleApiClient> provider) {
    return new ProvideLocationClientFactory(appModule, provider);
  }

  @Override
  public GeofenceManager get() {
    // The client is resolved on each call, not when the factory is built; a null GeofenceManager
    // throws NullPointerException.
    return Preconditions.checkNotNull(this.module.provideLocationClient(this.googleApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
