/*
 * Dagger factory that builds ProfilePresenter by pulling each constructor argument from its
 * provider and then running the members injector on the new instance.
 */
package com.talbetra.switchmateapp.ui.home.profile;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  /**
   * Run on each new presenter after construction; the profile component passes a no-op.
   */
  private final MembersInjector<ProfilePresenter> membersInjector;

  private final Provider<ProfileViewModel> viewModelProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<ScreenRouterManager> routerProvider;

  private final Provider<PrefsManager> prefsProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  public ProfilePresenter_Factory(
      MembersInjector<ProfilePresenter> membersInjector,
      Provider<ProfileViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<PrefsManager> prefsProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
    this.prefsProvider = prefsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Each get constructs a new presenter and calls every provider's get afresh, so how often the
    // view model and services are shared depends on those providers.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ProfilePresenter(
            viewModelProvider.get(),
            repositoryProvider.get(),
            routerProvider.get(),
            prefsProvider.get(),
            resourcesProvider.get()));
  }

  public static Factory<ProfilePresenter> create(
      MembersInjector<ProfilePresenter> membersInjector,
      Provider<ProfileViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<PrefsManager> prefsProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    // Static entry point used by the component. It only stores the providers, and nothing is
    // resolved until get.
    return new ProfilePresenter_Factory(membersInjector, viewModelProvider, repositoryProvider, routerProvider, prefsProvider, resourcesProvider);
  }
}
