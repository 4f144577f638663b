package com.talbetra.switchmateapp.ui.authorization.di;

import c.c.b_2;
import c.c.c_2;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import d.a.a_2;

/**
 * Each get() builds a new presenter, fetching every dependency from its provider at that moment.
 */
public final class VerifyPresenterFactory implements b_2<VerifyPresenter> {
  private final c.b_2<VerifyPresenter> membersInjector;

  private final a_2<VerifyViewModel> viewModelProvider;

  private final a_2<RxSchedulers> rxSchedulersProvider;

  private final a_2<ScreenRouterManager> screenRouterManagerProvider;

  private final a_2<SwitchmateRepository> accountRepositoryProvider;

  private final a_2<ResourcesProvider> resourcesProviderProvider;

  public VerifyPresenterFactory(
      c.b_2<VerifyPresenter> membersInjector,
      a_2<VerifyViewModel> viewModelProvider,
      a_2<RxSchedulers> rxSchedulersProvider,
      a_2<ScreenRouterManager> screenRouterManagerProvider,
      a_2<SwitchmateRepository> accountRepositoryProvider,
      a_2<ResourcesProvider> resourcesProviderProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.screenRouterManagerProvider = screenRouterManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  @Override
  public VerifyPresenter get() {
    // Arguments follow the VerifyPresenter constructor order: view model, schedulers, router,
    // repository, resources.
    VerifyPresenter presenter = new VerifyPresenter(
        viewModelProvider.get(), 
        rxSchedulersProvider.get(), 
        screenRouterManagerProvider.get(), 
        accountRepositoryProvider.get(), 
        resourcesProviderProvider.get());
    // Runs after the constructor, so the constructor cannot rely on anything injected here. The
    // handlers it sets on the view model are already in place.
    c_2.a(membersInjector, presenter);
    return presenter;
  }

  public static b_2<VerifyPresenter> create(
      c.b_2<VerifyPresenter> membersInjector,
      a_2<VerifyViewModel> viewModelProvider,
      a_2<RxSchedulers> rxSchedulersProvider,
      a_2<ScreenRouterManager> screenRouterManagerProvider,
      a_2<SwitchmateRepository> accountRepositoryProvider,
      a_2<ResourcesProvider> resourcesProviderProvider) {
    return new VerifyPresenterFactory(membersInjector, viewModelProvider, rxSchedulersProvider, screenRouterManagerProvider, accountRepositoryProvider, resourcesProviderProvider);
  }
}
