package com.talbetra.switchmateapp.ui.home.devicetoggle;

import android.bluetooth.BluetoothAdapter;

import c.c.b_2;
import c.c.c_2;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.hub.pairing.HubPairingApi;

import d.a.a_2;

/**
 * Each get() builds a new HomePresenter from the current provider values. It then passes the
 * instance with membersInjector to c_2.a before returning it.
 */
public final class HomePresenterFactory implements b_2<HomePresenter> {
  private final c.b_2<HomePresenter> membersInjector;

  private final a_2<HomeViewModel> homeViewModelProvider;

  private final a_2<ScreenRouterManager> routerProvider;

  private final a_2<SpeechIntentSource> voiceRecognizerProvider;

  private final a_2<SwitchmateRepository> appRepositoryProvider;

  private final a_2<RxSchedulers> schedulersProvider;

  private final a_2<BluetoothAdapter> bluetoothAdapterProvider;

  private final a_2<PrefsManager> prefsProvider;

  private final a_2<HubPairingApi> featureFlagsProvider;

  private final a_2<ResourcesProvider> resourcesProvider;

  /**
   * Providers are stored in the same order as the HomePresenter constructor arguments used in
   * get().
   */
  public HomePresenterFactory(c.b_2<HomePresenter> membersInjector,
      a_2<HomeViewModel> homeViewModelProvider,
      a_2<ScreenRouterManager> routerProvider,
      a_2<SpeechIntentSource> voiceRecognizerProvider,
      a_2<SwitchmateRepository> appRepositoryProvider,
      a_2<RxSchedulers> schedulersProvider,
      a_2<BluetoothAdapter> bluetoothAdapterProvider,
      a_2<PrefsManager> prefsProvider,
      a_2<HubPairingApi> featureFlagsProvider,
      a_2<ResourcesProvider> resourcesProvider) {
    this.membersInjector = membersInjector;
    this.homeViewModelProvider = homeViewModelProvider;
    this.routerProvider = routerProvider;
    this.voiceRecognizerProvider = voiceRecognizerProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsProvider = prefsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static b_2<HomePresenter> create(
      c.b_2<HomePresenter> membersInjector,
      a_2<HomeViewModel> homeViewModelProvider,
      a_2<ScreenRouterManager> routerProvider,
      a_2<SpeechIntentSource> voiceRecognizerProvider,
      a_2<SwitchmateRepository> appRepositoryProvider,
      a_2<RxSchedulers> schedulersProvider,
      a_2<BluetoothAdapter> bluetoothAdapterProvider,
      a_2<PrefsManager> prefsProvider,
      a_2<HubPairingApi> featureFlagsProvider,
      a_2<ResourcesProvider> resourcesProvider) {
    return new HomePresenterFactory(membersInjector, homeViewModelProvider, routerProvider, voiceRecognizerProvider, appRepositoryProvider, schedulersProvider, bluetoothAdapterProvider, prefsProvider, featureFlagsProvider, resourcesProvider);
  }

  @Override
  public HomePresenter get() {
    c.b_2<HomePresenter> membersInjector = this.membersInjector;
    // Argument order must match the HomePresenter constructor. Both the router and the prefs go to
    // it, not only to the superclass.
    HomePresenter instance = new HomePresenter(homeViewModelProvider.get(), routerProvider.get(), voiceRecognizerProvider.get(), appRepositoryProvider.get(), schedulersProvider.get(), bluetoothAdapterProvider.get(), prefsProvider.get(), featureFlagsProvider.get(), resourcesProvider.get());
    c_2.a(membersInjector, instance);
    return instance;
  }
}
