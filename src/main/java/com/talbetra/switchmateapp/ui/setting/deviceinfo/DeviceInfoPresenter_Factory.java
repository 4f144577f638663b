/*
 * Builds a new presenter on every get(). It reads each dependency from its provider, including a
 * fresh view model, calls the constructor and then applies the members injector. The component
 * supplies a no-op injector and wraps this factory in DoubleCheck, which is what limits it to one
 * presenter per component.
 */
package com.talbetra.switchmateapp.ui.setting.deviceinfo;

import android.bluetooth.BluetoothAdapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.data.local.PrefsManager;

import javax.inject.Provider;

public final class DeviceInfoPresenter_Factory implements Factory<DeviceInfoPresenterImpl> {  
  /**
   * Runs after construction; with the no-op injector the component passes, it changes nothing.
   */
  private final MembersInjector<DeviceInfoPresenterImpl> membersInjector;

  /**
   * Each get() draws a new view model from this provider, and the presenter installs its callbacks
   * on that view model.
   */
  private final Provider<DeviceInfoViewModel> viewModelProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<ScreenRouterManager> routerProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<ResourcesProvider> resourcesProviderProvider;

  public DeviceInfoPresenter_Factory(MembersInjector<DeviceInfoPresenterImpl> membersInjector, Provider<DeviceInfoViewModel> viewModelProvider, Provider<RxSchedulers> schedulersProvider, Provider<SwitchmateRepository> repositoryProvider, Provider<ScreenRouterManager> routerProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<PrefsManager> prefsManagerProvider, Provider<ResourcesProvider> resourcesProviderProvider) {  
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  /**
   * Static entry point the component uses. It only stores the providers, so no dependency is
   * resolved until get().
   */
  public static Factory<DeviceInfoPresenterImpl> create(MembersInjector<DeviceInfoPresenterImpl> membersInjector, Provider<DeviceInfoViewModel> viewModelProvider, Provider<RxSchedulers> schedulersProvider, Provider<SwitchmateRepository> repositoryProvider, Provider<ScreenRouterManager> routerProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<PrefsManager> prefsManagerProvider, Provider<ResourcesProvider> resourcesProviderProvider) {  
      return new DeviceInfoPresenter_Factory(membersInjector, viewModelProvider, schedulersProvider, repositoryProvider, routerProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProviderProvider);
  }

  @Override
  public DeviceInfoPresenterImpl get() {  
    // The provider get() calls run in constructor argument order. Any provider that throws, such
    // as an adapter whose AppComponent accessor returned null, stops construction before the
    // injector runs.
    return MembersInjectors.injectMembers(membersInjector, new DeviceInfoPresenterImpl(viewModelProvider.get(), schedulersProvider.get(), repositoryProvider.get(), routerProvider.get(), bluetoothAdapterProvider.get(), prefsManagerProvider.get(), resourcesProviderProvider.get()));
  }
}
