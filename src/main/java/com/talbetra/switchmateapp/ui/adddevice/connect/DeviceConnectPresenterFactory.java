/*
 * Builds DeviceConnectPresenter instances for the dependency injector. Each get call pulls a fresh
 * value from every provider, passes them to the presenter's constructor in its parameter order,
 * then runs the members injector on the new object. The factory holds only providers and keeps no
 * presenter, so any caching of one instance happens outside this class.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;

import javax.inject.Provider;

public final class DeviceConnectPresenterFactory implements Factory<DeviceConnectPresenter> {
  /**
   * Runs after construction to fill any injected members the constructor does not take.
   */
  private final MembersInjector<DeviceConnectPresenter> membersInjector;
  private final Provider<DeviceConnectViewModel> viewModelProvider;
  private final Provider<ScreenRouterManager> routerProvider;
  private final Provider<SwitchmateRepository> repositoryProvider;
  private final Provider<RxSchedulers> schedulersProvider;
  private final Provider<SwitchmateState> selectedSwitchmateProvider;
  /**
   * Supplies whichever Context is bound here; the presenter's constructor marks that parameter as
   * the application context.
   */
  private final Provider<Context> contextProvider;
  private final Provider<ResourcesProvider> resourcesProvider;

  public DeviceConnectPresenterFactory(
      MembersInjector<DeviceConnectPresenter> membersInjector,
      Provider<DeviceConnectViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<SwitchmateState> selectedSwitchmateProvider,
      Provider<Context> contextProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.routerProvider = routerProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.selectedSwitchmateProvider = selectedSwitchmateProvider;
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Static entry point equivalent to the constructor; the providers are stored as given and none
   * is called until get.
   */
  public static Factory<DeviceConnectPresenter> create(
      MembersInjector<DeviceConnectPresenter> membersInjector,
      Provider<DeviceConnectViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<SwitchmateState> selectedSwitchmateProvider,
      Provider<Context> contextProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new DeviceConnectPresenterFactory(
        membersInjector,
        viewModelProvider,
        routerProvider,
        repositoryProvider,
        schedulersProvider,
        selectedSwitchmateProvider,
        contextProvider,
        resourcesProvider);
  }

  @Override
  public DeviceConnectPresenter get() {
    // Provider order matches the presenter constructor: view model, router, repository,
    // schedulers, selected-device state, context, resources. Adding a constructor parameter means
    // updating this call, the fields and both signatures.
    MembersInjector<DeviceConnectPresenter> localMembersInjector = this.membersInjector;
    DeviceConnectPresenter instance =
        new DeviceConnectPresenter(
            viewModelProvider.get(),
            routerProvider.get(),
            repositoryProvider.get(),
            schedulersProvider.get(),
            selectedSwitchmateProvider.get(),
            contextProvider.get(),
            resourcesProvider.get());
    // Member injection runs after the constructor, so injected members are not yet set while the
    // constructor body runs.
    MembersInjectors.injectMembers(localMembersInjector, instance);
    return instance;
  }
}
