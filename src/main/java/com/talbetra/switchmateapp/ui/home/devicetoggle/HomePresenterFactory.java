/*
 * Builds HomePresenter instances for Dagger. The constructor and the static create() only store
 * one MembersInjector and nine providers, and each get() pulls one value from every provider
 * before injecting members. Nothing is cached here, so whether two get() calls share a repository,
 * router or view model depends entirely on the providers passed in.
 */
package com.talbetra.switchmateapp.ui.home.devicetoggle;

import dagger.MembersInjector;
import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.hub.pairing.HubPairingApi;

import javax.inject.Provider;

/**
 * Each get() builds a new HomePresenter from the current provider values. It then passes the
 * instance with membersInjector to MembersInjectors.injectMembers before returning it.
 */
public final class HomePresenterFactory implements Factory<HomePresenter> {
  /**
   * Applied after construction, so injected members are set only after the presenter's constructor
   * has already wired the view model callbacks.
   */
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<HomeViewModel> homeViewModelProvider;

  private final Provider<ScreenRouterManager> routerProvider;

  private final Provider<SpeechIntentSource> speechIntentSourceProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<PrefsManager> prefsProvider;

  /**
   * Feeds the presenter's constructor parameter named featureFlags.
   */
  private final Provider<HubPairingApi> hubPairingApiProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  public HomePresenterFactory(MembersInjector<HomePresenter> membersInjector,
      Provider<HomeViewModel> homeViewModelProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<SpeechIntentSource> speechIntentSourceProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsProvider,
      Provider<HubPairingApi> hubPairingApiProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.membersInjector = membersInjector;
    this.homeViewModelProvider = homeViewModelProvider;
    this.routerProvider = routerProvider;
    this.speechIntentSourceProvider = speechIntentSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsProvider = prefsProvider;
    this.hubPairingApiProvider = hubPairingApiProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Returns a new factory typed as Factory<HomePresenter>; it adds no behavior beyond the
   * constructor.
   */
  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<HomeViewModel> homeViewModelProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<SpeechIntentSource> speechIntentSourceProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsProvider,
      Provider<HubPairingApi> hubPairingApiProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new HomePresenterFactory(membersInjector, homeViewModelProvider, routerProvider, speechIntentSourceProvider, repositoryProvider, schedulersProvider, bluetoothAdapterProvider, prefsProvider, hubPairingApiProvider, resourcesProvider);
  }

  @Override
  public HomePresenter get() {
    // Arguments follow HomePresenter's constructor order: view model, router, speech source,
    // repository, schedulers, Bluetooth adapter, prefs, hub pairing API as featureFlags, then
    // resources.
    HomePresenter instance = new HomePresenter(homeViewModelProvider.get(), routerProvider.get(), speechIntentSourceProvider.get(), repositoryProvider.get(), schedulersProvider.get(), bluetoothAdapterProvider.get(), prefsProvider.get(), hubPairingApiProvider.get(), resourcesProvider.get());
    // Runs before the instance is returned, so callers never receive a presenter whose injected
    // members are unset.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }
}
