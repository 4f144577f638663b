/*
 * Creates SettingLightPresenterImpl instances from seven dependency providers and a members
 * injector. Each get() builds a new presenter from the current provider values and then passes it
 * through the injector; any single-instance guarantee comes from the caller, which wraps this
 * factory in DoubleCheck.
 */
package com.talbetra.switchmateapp.ui.setting.light;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SettingLightPresenterImpl_Factory
    implements Factory<SettingLightPresenterImpl> {
  /**
   * Applied after construction; the component shown passes a no-op injector, so no fields are set
   * this way.
   */
  private final MembersInjector<SettingLightPresenterImpl> membersInjector;

  private final Provider<SettingLightViewModel> viewModelProvider;

  private final Provider<ScreenRouterManager> routerManagerProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<ResourcesProvider> resourcesProviderProvider;

  public SettingLightPresenterImpl_Factory(
      MembersInjector<SettingLightPresenterImpl> membersInjector,
      Provider<SettingLightViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerManagerProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.routerManagerProvider = routerManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  @Override
  public SettingLightPresenterImpl get() {
    // Calls each provider exactly once per get(), in constructor parameter order, so a provider
    // that throws, such as the component's null-checking adapters, aborts construction before the
    // presenter exists.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SettingLightPresenterImpl(
            viewModelProvider.get(),
            routerManagerProvider.get(),
            repositoryProvider.get(),
            rxSchedulersProvider.get(),
            bluetoothAdapterProvider.get(),
            prefsManagerProvider.get(),
            resourcesProviderProvider.get()));
  }

  /**
   * Static entry point the component uses; parameter order matches the constructor and must match
   * the caller's argument order, since several providers would be swapped silently if misordered
   * only where types coincide.
   */
  public static Factory<SettingLightPresenterImpl> create(
      MembersInjector<SettingLightPresenterImpl> membersInjector,
      Provider<SettingLightViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerManagerProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    return new SettingLightPresenterImpl_Factory(
        membersInjector,
        viewModelProvider,
        routerManagerProvider,
        repositoryProvider,
        rxSchedulersProvider,
        bluetoothAdapterProvider,
        prefsManagerProvider,
        resourcesProviderProvider);
  }
}
