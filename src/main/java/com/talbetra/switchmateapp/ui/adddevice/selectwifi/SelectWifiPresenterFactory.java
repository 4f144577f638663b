/*
 * Factory that builds a WifiConnectPresenter from nine providers passed to its constructor, then
 * runs a members injector on the result. SelectWifiComponentImpl passes it the app-level adapters,
 * the context provider and a view-model factory, and wraps the factory in DoubleCheck so get()
 * runs once per component. Every get() here pulls a fresh value from each provider, so caching is
 * only as strong as the providers and the wrapper make it.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectwifi;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;

import javax.inject.Provider;

public final class SelectWifiPresenterFactory implements Factory<WifiConnectPresenter> {
  /**
   * Runs after construction; the component passes a no-op injector, so in practice the presenter
   * receives everything through its constructor.
   */
  private final MembersInjector<WifiConnectPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  /**
   * SelectWifiComponentImpl supplies SelectWifiViewModelFactory here, which makes a new view model
   * on each get().
   */
  private final Provider<SelectWifiViewModel> viewModelProvider;

  private final Provider<SwitchmateRepository> switchmateRepositoryProvider;

  private final Provider<SwitchmateState> switchmateStateProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<ScreenRouterManager> screenRouterManagerProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Only stores the providers, so no dependency is resolved until get() is called.
   */
  public SelectWifiPresenterFactory(
      MembersInjector<WifiConnectPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<SelectWifiViewModel> viewModelProvider,
      Provider<SwitchmateRepository> switchmateRepositoryProvider,
      Provider<SwitchmateState> switchmateStateProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.viewModelProvider = viewModelProvider;
    this.switchmateRepositoryProvider = switchmateRepositoryProvider;
    this.switchmateStateProvider = switchmateStateProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.screenRouterManagerProvider = screenRouterManagerProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  /**
   * Static entry point used by the component; it is the same as calling the constructor.
   */
  public static Factory<WifiConnectPresenter> create(
      MembersInjector<WifiConnectPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<SelectWifiViewModel> viewModelProvider,
      Provider<SwitchmateRepository> switchmateRepositoryProvider,
      Provider<SwitchmateState> switchmateStateProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    return new SelectWifiPresenterFactory(
        membersInjector,
        contextProvider,
        viewModelProvider,
        switchmateRepositoryProvider,
        switchmateStateProvider,
        rxSchedulersProvider,
        screenRouterManagerProvider,
        bluetoothAdapterProvider,
        prefsManagerProvider,
        resourcesProviderProvider);
  }

  /**
   * Resolves the providers in the order of the WifiConnectPresenter constructor's parameters:
   * context, view model, repository, state, schedulers, router, Bluetooth adapter, prefs,
   * resources.
   */
  @Override
  public WifiConnectPresenter get() {
    WifiConnectPresenter instance = new WifiConnectPresenter(
        contextProvider.get(),
        viewModelProvider.get(),
        switchmateRepositoryProvider.get(),
        switchmateStateProvider.get(),
        rxSchedulersProvider.get(),
        screenRouterManagerProvider.get(),
        bluetoothAdapterProvider.get(),
        prefsManagerProvider.get(),
        resourcesProviderProvider.get()    );
    // Field or method injection, if any, happens after the constructor has finished.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }
}
