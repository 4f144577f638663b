package com.talbetra.switchmateapp.ui.help;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;

import javax.inject.Provider;

/**
 * Builds a new presenter on every get(). The component wraps this factory in DoubleCheck, so get()
 * runs once per component.
 */
public final class HelpPresenterFactory implements Factory<HelpPresenter> {
  private final MembersInjector<HelpPresenter> memberInjector;

  /**
   * Despite its name, this provides the HelpViewModel passed as the presenter's first argument.
   */
  private final Provider<HelpViewModel> presenterProvider;

  private final Provider<ScreenRouterManager> routerProvider;

  public HelpPresenterFactory(MembersInjector<HelpPresenter> memberInjector,
      Provider<HelpViewModel> presenterProvider, Provider<ScreenRouterManager> routerProvider) {
    this.memberInjector = memberInjector;
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
  }

  public static Factory<HelpPresenter> create(MembersInjector<HelpPresenter> memberInjector,
      Provider<HelpViewModel> presenterProvider, Provider<ScreenRouterManager> routerProvider) {
    return new HelpPresenterFactory(memberInjector, presenterProvider, routerProvider);
  }

  @Override
  public HelpPresenter get() {
    HelpPresenter result = new HelpPresenter(presenterProvider.get(), routerProvider.get());
    // With the no-op injector the component passes, this leaves the presenter unchanged.
    MembersInjectors.injectMembers(this.memberInjector, result);
    return result;
  }
}
