/*
 * Builds a HelpPresenter on every get() from a freshly requested view model and router, then runs
 * the supplied members injector on it. It keeps no instance itself; caching is left to whatever
 * provider wraps it.
 */
package com.talbetra.switchmateapp.ui.help;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;

import javax.inject.Provider;

public final class HelpPresenterFactory implements Factory<HelpPresenter> {
  /**
   * Run on each new presenter after construction; DaggerHelpComponent passes a no-op injector.
   */
  private final MembersInjector<HelpPresenter> memberInjector;

  /**
   * Provides the HelpViewModel passed as the presenter's first argument.
   */
  private final Provider<HelpViewModel> viewModelProvider;

  private final Provider<ScreenRouterManager> routerProvider;

  public HelpPresenterFactory(MembersInjector<HelpPresenter> memberInjector,
      Provider<HelpViewModel> viewModelProvider, Provider<ScreenRouterManager> routerProvider) {
    this.memberInjector = memberInjector;
    this.viewModelProvider = viewModelProvider;
    this.routerProvider = routerProvider;
  }

  public static Factory<HelpPresenter> create(MembersInjector<HelpPresenter> memberInjector,
      Provider<HelpViewModel> viewModelProvider, Provider<ScreenRouterManager> routerProvider) {
    return new HelpPresenterFactory(memberInjector, viewModelProvider, routerProvider);
  }

  @Override
  public HelpPresenter get() {
    // Both providers are queried on each call, so two calls yield two presenters, each holding
    // whatever view model and router those providers returned at that moment.
    HelpPresenter result = new HelpPresenter(viewModelProvider.get(), routerProvider.get());
    MembersInjectors.injectMembers(this.memberInjector, result);
    return result;
  }
}
