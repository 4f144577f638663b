package com.talbetra.switchmateapp.ui.dfu;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import c.c.b_2;
import c.c.c_2;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.RootComponent;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;

import d.a.a_2;

/**
 * Builds a new DfuPresenter2 on every get() from the values of the held Provider fields, then
 * hands it with membersInjector to c_2.a.
 */
public final class DfuPresenterFactory implements b_2<DfuPresenter2> {
  private final c.b_2<DfuPresenter2> membersInjector;

  private final a_2<DfuViewModel> viewModelProvider;

  private final a_2<RootComponent> rootComponentProvider;

  private final a_2<ScreenRouterManager> routerProvider;

  private final a_2<RxSchedulers> rxSchedulersProvider;

  private final a_2<Context> contextProvider;

  private final a_2<BluetoothScanner> scannerProvider;

  private final a_2<LocationProvider> locationProviderProvider;

  private final a_2<BluetoothAdapter> bluetoothAdapterProvider;

  private final a_2<PrefsManager> prefsManagerProvider;

  private final a_2<ResourcesProvider> resourcesProviderProvider;

  /**
   * Stores every argument as given. None is read until get().
   */
  public DfuPresenterFactory(c.b_2<DfuPresenter2> membersInjector,
      a_2<DfuViewModel> viewModelProvider,
      a_2<RootComponent> rootComponentProvider,
      a_2<ScreenRouterManager> routerProvider,
      a_2<RxSchedulers> rxSchedulersProvider,
      a_2<Context> contextProvider,
      a_2<BluetoothScanner> scannerProvider,
      a_2<LocationProvider> locationProviderProvider,
      a_2<BluetoothAdapter> bluetoothAdapterProvider,
      a_2<PrefsManager> prefsManagerProvider,
      a_2<ResourcesProvider> resourcesProviderProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.rootComponentProvider = rootComponentProvider;
    this.routerProvider = routerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.contextProvider = contextProvider;
    this.scannerProvider = scannerProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  @Override public DfuPresenter2 get() {
    // Arguments follow the parameter order of DfuPresenter2's constructor, and each value is
    // fetched again on every call.
    DfuPresenter2 instance =
        new DfuPresenter2(viewModelProvider.get(), rootComponentProvider.get(), routerProvider.get(), rxSchedulersProvider.get(), contextProvider.get(), scannerProvider.get(), locationProviderProvider.get(), bluetoothAdapterProvider.get(), prefsManagerProvider.get(), resourcesProviderProvider.get());
    c_2.a(membersInjector, instance);
    return instance;
  }

  /**
   * Each call returns a separate factory, unlike DfuViewModelFactory, which reuses one instance.
   */
  public static b_2<DfuPresenter2> create(c.b_2<DfuPresenter2> membersInjector,
      a_2<DfuViewModel> viewModelProvider,
      a_2<RootComponent> rootComponentProvider,
      a_2<ScreenRouterManager> routerProvider,
      a_2<RxSchedulers> rxSchedulersProvider,
      a_2<Context> contextProvider,
      a_2<BluetoothScanner> scannerProvider,
      a_2<LocationProvider> locationProviderProvider,
      a_2<BluetoothAdapter> bluetoothAdapterProvider,
      a_2<PrefsManager> prefsManagerProvider,
      a_2<ResourcesProvider> resourcesProviderProvider) {
    return new DfuPresenterFactory(membersInjector, viewModelProvider, rootComponentProvider, routerProvider, rxSchedulersProvider, contextProvider, scannerProvider, locationProviderProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProviderProvider);
  }
}
