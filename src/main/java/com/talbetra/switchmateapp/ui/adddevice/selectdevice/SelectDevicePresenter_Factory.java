/*
 * Builds a SelectDevicePresenter from a members injector and nine providers. On every get() it
 * asks each provider for a value, constructs the presenter, runs the members injector on it, and
 * returns it. create() is a static shortcut with the same argument order as the constructor. The
 * factory caches nothing itself; DaggerSelectDeviceComponent wraps it in DoubleCheck to keep a
 * single presenter.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectdevice;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectDevicePresenter_Factory implements Factory<SelectDevicePresenter> {
  /**
   * Runs after construction. The component supplies a no-op injector, so the presenter is returned
   * exactly as its constructor left it.
   */
  private final MembersInjector<SelectDevicePresenter> membersInjector;

  /**
   * Read once per get(). With SelectDeviceViewModel_Factory, each constructed presenter receives
   * its own new view model.
   */
  private final Provider<SelectDeviceViewModel> viewModelProvider;

  private final Provider<ScreenRouterManager> routerManagerProvider;

  private final Provider<SwitchmateState> holderRepositoryProvider;

  /**
   * Handed to the presenter constructor, which subscribes to it there and keeps no reference.
   */
  private final Provider<SwitchmateRepository> deviceRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<LocationProvider> locationStatusProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<ResourcesProvider> resourcesProviderProvider;

  public SelectDevicePresenter_Factory(
      MembersInjector<SelectDevicePresenter> membersInjector,
      Provider<SelectDeviceViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerManagerProvider,
      Provider<SwitchmateState> holderRepositoryProvider,
      Provider<SwitchmateRepository> deviceRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<LocationProvider> locationStatusProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.routerManagerProvider = routerManagerProvider;
    this.holderRepositoryProvider = holderRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.locationStatusProvider = locationStatusProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  @Override
  public SelectDevicePresenter get() {
    // Providers are read in constructor-parameter order. One that throws, such as an AppComponent
    // adapter returning null, aborts before the later providers are read and before any presenter
    // exists.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SelectDevicePresenter(
            viewModelProvider.get(),
            routerManagerProvider.get(),
            holderRepositoryProvider.get(),
            deviceRepositoryProvider.get(),
            rxSchedulersProvider.get(),
            prefsManagerProvider.get(),
            locationStatusProvider.get(),
            bluetoothAdapterProvider.get(),
            resourcesProviderProvider.get()));
  }

  /**
   * Returns a new, uncached factory on each call. Callers wanting one shared presenter must wrap
   * the result, as the component does with DoubleCheck.
   */
  public static Factory<SelectDevicePresenter> create(
      MembersInjector<SelectDevicePresenter> membersInjector,
      Provider<SelectDeviceViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerManagerProvider,
      Provider<SwitchmateState> holderRepositoryProvider,
      Provider<SwitchmateRepository> deviceRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<LocationProvider> locationStatusProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    return new SelectDevicePresenter_Factory(
        membersInjector,
        viewModelProvider,
        routerManagerProvider,
        holderRepositoryProvider,
        deviceRepositoryProvider,
        rxSchedulersProvider,
        prefsManagerProvider,
        locationStatusProvider,
        bluetoothAdapterProvider,
        resourcesProviderProvider);
  }
}
