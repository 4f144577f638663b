/*
 * Creates DeviceSettingsPresenter instances for Dagger. Each get() pulls one value from each of
 * the seven providers and passes them to the presenter constructor in its parameter order. It then
 * runs the members injector on the new object before returning it. The factory keeps no instance,
 * so any single-instance caching has to come from whatever wraps it. create() is a static
 * shorthand for the constructor.
 */
package com.talbetra.switchmateapp.ui.setting.device;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeviceSettingsPresenterFactory implements Factory<DeviceSettingsPresenter> {
  /**
   * Runs after construction to fill any injected fields or methods on the new presenter.
   */
  private final MembersInjector<DeviceSettingsPresenter> membersInjector;

  /**
   * Each provider is asked again on every get(), so whether the view model is fresh or shared
   * depends on how this provider is scoped.
   */
  private final Provider<DeviceSettingsViewModel> viewModelProvider;

  private final Provider<ScreenRouterManager> routerProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<PrefsManager> prefsProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  /**
   * Only stores the providers without calling them; nothing is resolved until get().
   */
  public DeviceSettingsPresenterFactory(MembersInjector<DeviceSettingsPresenter> membersInjector,
      Provider<DeviceSettingsViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.routerProvider = routerProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsProvider = prefsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DeviceSettingsPresenter get() {
    // The argument order must match the presenter constructor: view model, router, repository,
    // schedulers, Bluetooth adapter, prefs, resources. injectMembers returns the same presenter
    // after injecting it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DeviceSettingsPresenter(
            viewModelProvider.get(),
            routerProvider.get(),
            repositoryProvider.get(),
            schedulersProvider.get(),
            bluetoothAdapterProvider.get(),
            prefsProvider.get(),
            resourcesProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and returns the result as the Factory interface.
   */
  public static Factory<DeviceSettingsPresenter> create(
      MembersInjector<DeviceSettingsPresenter> membersInjector,
      Provider<DeviceSettingsViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new DeviceSettingsPresenterFactory(
        membersInjector,
        viewModelProvider,
        routerProvider,
        repositoryProvider,
        schedulersProvider,
        bluetoothAdapterProvider,
        prefsProvider,
        resourcesProvider);
  }
}
