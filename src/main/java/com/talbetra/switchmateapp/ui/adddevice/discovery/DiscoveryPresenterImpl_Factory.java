/*
 * Builds a new presenter on each get by pulling one value from every provider in constructor
 * order, then passing it through the supplied members injector. The component passes a no-op
 * injector and wraps this factory in DoubleCheck, so get runs once per component there. Called
 * directly, each get also creates a new view model, since that factory is unscoped.
 */
package com.talbetra.switchmateapp.ui.adddevice.discovery;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;
import com.talbetra.switchmateapp.storage.switchmate.SwitchmateDao;

import javax.inject.Provider;

public final class DiscoveryPresenterImpl_Factory implements Factory<DiscoveryPresenterImpl> {
  /**
   * Applied after construction; with the no-op injector the presenter is returned unchanged.
   */
  private final MembersInjector<DiscoveryPresenterImpl> membersInjector;
  /**
   * Each provider is kept unread until get, so building the factory creates nothing.
   */
  private final Provider<DiscoveryViewModel> viewModelProvider;
  private final Provider<SwitchmateRepository> repoProvider;
  private final Provider<SwitchmateDao> finderProvider;
  private final Provider<SwitchmateState> selectionProvider;
  private final Provider<RxSchedulers> schedulersProvider;
  private final Provider<ScreenRouterManager> routerProvider;
  private final Provider<ResourcesProvider> resourcesProvider;

  public DiscoveryPresenterImpl_Factory(
      MembersInjector<DiscoveryPresenterImpl> membersInjector,
      Provider<DiscoveryViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repoProvider,
      Provider<SwitchmateDao> finderProvider,
      Provider<SwitchmateState> selectionProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.repoProvider = repoProvider;
    this.finderProvider = finderProvider;
    this.selectionProvider = selectionProvider;
    this.schedulersProvider = schedulersProvider;
    this.routerProvider = routerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DiscoveryPresenterImpl get() {
    // Every provider is asked again on each call, so unscoped ones supply fresh instances to each
    // new presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DiscoveryPresenterImpl(
            viewModelProvider.get(),
            repoProvider.get(),
            finderProvider.get(),
            selectionProvider.get(),
            schedulersProvider.get(),
            routerProvider.get(),
            resourcesProvider.get()));
  }

  /**
   * Static entry point used by the component; it only stores the providers, so nothing is created
   * until get.
   */
  public static Factory<DiscoveryPresenterImpl> create(
      MembersInjector<DiscoveryPresenterImpl> membersInjector,
      Provider<DiscoveryViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repoProvider,
      Provider<SwitchmateDao> finderProvider,
      Provider<SwitchmateState> selectionProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new DiscoveryPresenterImpl_Factory(
        membersInjector,
        viewModelProvider,
        repoProvider,
        finderProvider,
        selectionProvider,
        schedulersProvider,
        routerProvider,
        resourcesProvider);
  }
}
