/*
 * Dagger factory that builds a HubsPresenter from eight providers, resolving each one at get() and
 * then running the members injector on the result. The factory itself caches nothing. The
 * component wraps it in DoubleCheck, so within a component the construction happens once. Because
 * the view model provider builds a new object on each call, each presenter this factory builds
 * gets its own view model.
 */
package com.talbetra.switchmateapp.ui.home.deviceedit;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.hub.pairing.HubPairingApi;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class DeviceEditPresenterFactory implements Factory<HubsPresenter> {
  /**
   * The component passes MembersInjectors.noOp(), so no fields are filled after construction.
   */
  private final MembersInjector<HubsPresenter> membersInjector;
  
  private final Provider<Context> contextProvider;
  
  private final Provider<DeviceEditViewModel> viewModelProvider;
  
  private final Provider<SwitchmateRepository> repositoryProvider;
  
  private final Provider<RxSchedulers> schedulersProvider;
  
  private final Provider<ScreenRouterManager> routerProvider;
  
  private final Provider<PrefsManager> prefsProvider;
  
  private final Provider<HubPairingApi> hubPairingApiProvider;
  
  private final Provider<ResourcesProvider> resourcesProvider;
  
  /**
   * Stores the references without checking them; a null provider shows up only when get()
   * dereferences it.
   */
  public DeviceEditPresenterFactory(MembersInjector<HubsPresenter> membersInjector, Provider<Context> contextProvider, Provider<DeviceEditViewModel> viewModelProvider, Provider<SwitchmateRepository> repositoryProvider, Provider<RxSchedulers> schedulersProvider, Provider<ScreenRouterManager> routerProvider, Provider<PrefsManager> prefsProvider, Provider<HubPairingApi> hubPairingApiProvider, Provider<ResourcesProvider> resourcesProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.routerProvider = routerProvider;
    this.prefsProvider = prefsProvider;
    this.hubPairingApiProvider = hubPairingApiProvider;
    this.resourcesProvider = resourcesProvider;
  }
  
  public static Factory<HubsPresenter> create(MembersInjector<HubsPresenter> membersInjector, Provider<Context> contextProvider, Provider<DeviceEditViewModel> viewModelProvider, Provider<SwitchmateRepository> repositoryProvider, Provider<RxSchedulers> schedulersProvider, Provider<ScreenRouterManager> routerProvider, Provider<PrefsManager> prefsProvider, Provider<HubPairingApi> hubPairingApiProvider, Provider<ResourcesProvider> resourcesProvider) {
    return new DeviceEditPresenterFactory(membersInjector, contextProvider, viewModelProvider, repositoryProvider, schedulersProvider, routerProvider, prefsProvider, hubPairingApiProvider, resourcesProvider);
  }
  
  @Override
  public HubsPresenter get() {
    // Java evaluates these arguments left to right, so the context is resolved first; if any
    // AppComponent accessor returns null, its provider throws before HubsPresenter is constructed.
    HubsPresenter hubsPresenter = new HubsPresenter(this.contextProvider.get(), this.viewModelProvider.get(), this.repositoryProvider.get(), this.schedulersProvider.get(), this.routerProvider.get(), this.prefsProvider.get(), this.hubPairingApiProvider.get(), this.resourcesProvider.get());
    // Field injection runs only after the constructor has received all eight dependencies.
    MembersInjectors.injectMembers(membersInjector, hubsPresenter);
    return hubsPresenter;
  }
}
