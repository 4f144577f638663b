/*
 * Builds VerifyPresenter instances for the dependency graph. Each get() pulls a value from each of
 * the five providers, calls the constructor, then runs the members injector on the result. The
 * static create method is how a component obtains the factory.
 */
package com.talbetra.switchmateapp.ui.authorization.di;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class VerifyPresenterFactory implements Factory<VerifyPresenter> {
  /**
   * Runs after construction for any injected fields; a no-op injector leaves the presenter exactly
   * as constructed.
   */
  private final MembersInjector<VerifyPresenter> membersInjector;

  private final Provider<VerifyViewModel> viewModelProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<ScreenRouterManager> screenRouterManagerProvider;

  private final Provider<SwitchmateRepository> accountRepositoryProvider;

  private final Provider<ResourcesProvider> resourcesProviderProvider;

  public VerifyPresenterFactory(
      MembersInjector<VerifyPresenter> membersInjector,
      Provider<VerifyViewModel> viewModelProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<SwitchmateRepository> accountRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.screenRouterManagerProvider = screenRouterManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  @Override
  public VerifyPresenter get() {
    // Each provider is asked on every get(), so whether dependencies are shared between presenters
    // depends on how those providers are scoped.
    VerifyPresenter presenter = new VerifyPresenter(
        viewModelProvider.get(), 
        rxSchedulersProvider.get(), 
        screenRouterManagerProvider.get(), 
        accountRepositoryProvider.get(), 
        resourcesProviderProvider.get());
    // Members are injected only after the constructor has wired the view model's click actions.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Returns a new factory on each call; no instance is cached here.
   */
  public static Factory<VerifyPresenter> create(
      MembersInjector<VerifyPresenter> membersInjector,
      Provider<VerifyViewModel> viewModelProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<SwitchmateRepository> accountRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    return new VerifyPresenterFactory(membersInjector, viewModelProvider, rxSchedulersProvider, screenRouterManagerProvider, accountRepositoryProvider, resourcesProviderProvider);
  }
}
