/*
 * Supplies DfuPresenterImpl instances by holding one Provider per presenter constructor argument
 * plus a MembersInjector. create() and the constructor only store these providers. Each get()
 * pulls a fresh value from every provider, constructs the presenter, then runs member injection on
 * it. Nothing is cached here, so every get() yields a distinct presenter, and the providers are
 * consulted again each time.
 */
package com.talbetra.switchmateapp.ui.dfu;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;

import javax.inject.Provider;

/**
 * Builds a new DfuPresenterImpl on every get() from the values of the held Provider fields, then
 * hands it with membersInjector to MembersInjectors.injectMembers.
 */
public final class DfuPresenterFactory implements Factory<DfuPresenterImpl> {
  /**
   * Applied only after the constructor returns, so anything it injects is not yet set while
   * DfuPresenterImpl's constructor runs.
   */
  private final MembersInjector<DfuPresenterImpl> membersInjector;

  /**
   * The ten providers from here down each match one DfuPresenterImpl constructor parameter, in the
   * same order. Each is called once per get().
   */
  private final Provider<DfuViewModel> viewModelProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<ScreenRouterManager> routerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BluetoothScanner> scannerProvider;

  private final Provider<LocationProvider> locationProviderProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Stores the providers without calling any of them. No dependency is resolved until get().
   */
  public DfuPresenterFactory(MembersInjector<DfuPresenterImpl> membersInjector,
      Provider<DfuViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<Context> contextProvider,
      Provider<BluetoothScanner> scannerProvider,
      Provider<LocationProvider> locationProviderProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.contextProvider = contextProvider;
    this.scannerProvider = scannerProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  @Override public DfuPresenterImpl get() {
    // Arguments follow the parameter order of DfuPresenterImpl's constructor, and each value is
    // fetched again on every call.
    DfuPresenterImpl instance =
        new DfuPresenterImpl(viewModelProvider.get(), repositoryProvider.get(), routerProvider.get(), rxSchedulersProvider.get(), contextProvider.get(), scannerProvider.get(), locationProviderProvider.get(), bluetoothAdapterProvider.get(), prefsManagerProvider.get(), resourcesProviderProvider.get());
    // Runs after construction, on the finished instance, before it is returned to the caller.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  /**
   * Does the same as the constructor but returns the result typed as Factory, so callers depend
   * only on get().
   */
  public static Factory<DfuPresenterImpl> create(MembersInjector<DfuPresenterImpl> membersInjector,
      Provider<DfuViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<Context> contextProvider,
      Provider<BluetoothScanner> scannerProvider,
      Provider<LocationProvider> locationProviderProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    return new DfuPresenterFactory(membersInjector, viewModelProvider, repositoryProvider, routerProvider, rxSchedulersProvider, contextProvider, scannerProvider, locationProviderProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProviderProvider);
  }
}
