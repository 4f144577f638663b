/*
 * Builds a SplashPresenter for Dagger from a view model, a router and a location provider. Each
 * get() calls every provider once and runs the members injector on the result. The factory caches
 * nothing; DaggerSplashComponent wraps it in DoubleCheck so that one presenter is shared.
 */
package com.talbetra.switchmateapp.ui.splash;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> membersInjector;

  private final Provider<SplashViewModel> viewModelProvider;

  private final Provider<ScreenRouterManager> routerProvider;

  private final Provider<LocationProvider> locationProvider;

  public SplashPresenterFactory(MembersInjector<SplashPresenter> membersInjector,
      Provider<SplashViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<LocationProvider> locationProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.routerProvider = routerProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public SplashPresenter get() {
    // Arguments follow the presenter constructor's order. With the no-op injector that the splash
    // component supplies, injectMembers simply returns the new presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SplashPresenter(viewModelProvider.get(), routerProvider.get(), locationProvider.get()));
  }

  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<SplashViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<LocationProvider> locationProvider) {
    return new SplashPresenterFactory(
        membersInjector, viewModelProvider, routerProvider, locationProvider);
  }
}
