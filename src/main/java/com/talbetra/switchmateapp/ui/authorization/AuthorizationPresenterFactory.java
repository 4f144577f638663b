/*
 * Each get() call builds a new AuthorizationPresenter from a view model and a router taken from
 * their providers, then runs the members injector over it. Because DaggerAuthorizationComponent
 * wraps this factory in DoubleCheck, it runs once per component there.
 */
package com.talbetra.switchmateapp.ui.authorization;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;

import javax.inject.Provider;

public final class AuthorizationPresenterFactory implements Factory<AuthorizationPresenter> {
  private final MembersInjector<AuthorizationPresenter> membersInjector;

  private final Provider<AuthorizationViewModel> viewModelProvider;

  private final Provider<ScreenRouterManager> routerProvider;

  public AuthorizationPresenterFactory(
      MembersInjector<AuthorizationPresenter> membersInjector,
      Provider<AuthorizationViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.routerProvider = routerProvider;
  }

  public static Factory<AuthorizationPresenter> create(
      MembersInjector<AuthorizationPresenter> membersInjector,
      Provider<AuthorizationViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerProvider) {
    return new AuthorizationPresenterFactory(membersInjector, viewModelProvider, routerProvider);
  }

  @Override
  public AuthorizationPresenter get() {
    // The view model is passed before the router, matching the presenter constructor. Each get()
    // asks both providers again.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AuthorizationPresenter(viewModelProvider.get(), routerProvider.get()));
  }
}
