/*
 * Dagger factory for LocationProvider: get() resolves a GoogleApiClient and then RxSchedulers from
 * their providers and passes both to ApplicationModule.provideLocationRepository.
 */
package com.talbetra.switchmateapp.wiring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cyvenix.core.reactive.RxSchedulers;
import com.google.android.gms.common.api.GoogleApiClient;
import com.talbetra.switchmateapp.data.location.LocationProvider;

import javax.inject.Provider;

public final class ProvideLocationRepositoryFactory implements Factory<LocationProvider> {
  private final ApplicationModule module;
  private final Provider<GoogleApiClient> googleApiProvider;
  /**
   * Second argument, resolved after the GoogleApiClient because Java evaluates arguments left to
   * right.
   */
  private final Provider<RxSchedulers> rxSchedulersProvider;

  public ProvideLocationRepositoryFactory(ApplicationModule appModule, Provider<GoogleApiClient> provider, Provider<RxSchedulers> provider2) {
    this.module = appModule;
    this.googleApiProvider = provider;
    this.rxSchedulersProvider = provider2;
  }

  /**
   * Static factory method equivalent to the constructor.
   */
  public static Factory<LocationProvider> create(ApplicationModule appModule, Provider<GoogleApiClient> provider, Provider<RxSchedulers> provider2) {
    return new ProvideLocationRepositoryFactory(appModule, provider, provider2);
  }

  @Override
  public LocationProvider get() {
    // Nothing is cached here: each get() calls the module method again, and a null return throws
    // NullPointerException.
    return Preconditions.checkNotNull(this.module.provideLocationRepository(this.googleApiProvider.get(), this.rxSchedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
