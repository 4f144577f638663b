/*
 * Builds DebugPresenterImpl objects for Dagger. Every get() asks each stored Provider for one
 * value, hands the nine values to the presenter's constructor, and then runs the members injector
 * on the new object before returning it. The factory keeps Providers rather than values, so each
 * get() queries them again. Whether the results are fresh or shared depends on how those Providers
 * were built. The static create() only wraps the constructor and keeps no instance of its own.
 */
package com.talbetra.switchmateapp.ui.debug;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class DebugPresenterFactory implements Factory<DebugPresenterImpl> {
  /**
   * Applied after construction, so anything it injects is not yet set while the DebugPresenterImpl
   * constructor runs.
   */
  private final MembersInjector<DebugPresenterImpl> membersInjector;

  private final Provider<DebugViewModel> viewModelProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<ScreenRouterManager> screenRouterManagerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  /**
   * Stores the Providers as given; none is called here, so nothing is resolved until get().
   */
  public DebugPresenterFactory(
      MembersInjector<DebugPresenterImpl> membersInjector,
      Provider<DebugViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<Context> contextProvider,
      Provider<LocationProvider> locationProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.screenRouterManagerProvider = screenRouterManagerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.contextProvider = contextProvider;
    this.locationProvider = locationProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DebugPresenterImpl get() {
    // Arguments follow the presenter constructor's parameter order, and each Provider is called
    // exactly once per get(), left to right.
    DebugPresenterImpl instance = new DebugPresenterImpl(
        viewModelProvider.get(), repositoryProvider.get(), screenRouterManagerProvider.get(), rxSchedulersProvider.get(), contextProvider.get(), locationProvider.get(), bluetoothAdapterProvider.get(), prefsManagerProvider.get(), resourcesProvider.get());
    // Member injection runs only after the constructor has finished, so the object is complete
    // before it is returned.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  /**
   * Each call builds a separate factory and nothing is cached here, so callers that want one
   * shared factory must keep the result.
   */
  public static Factory<DebugPresenterImpl> create(
      MembersInjector<DebugPresenterImpl> membersInjector,
      Provider<DebugViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<Context> contextProvider,
      Provider<LocationProvider> locationProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new DebugPresenterFactory(membersInjector, viewModelProvider, repositoryProvider, screenRouterManagerProvider, rxSchedulersProvider, contextProvider, locationProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProvider);
  }
}
