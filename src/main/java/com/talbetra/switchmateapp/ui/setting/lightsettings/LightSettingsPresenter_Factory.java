/*
 * Creates a LightSettingsPresenterImpl on each get. It pulls one value from each of seven
 * providers, passes them to the constructor, then runs the members injector on the result. Holding
 * providers rather than values defers every lookup until a presenter is requested. The light
 * settings component wraps this factory in DoubleCheck, so that component keeps a single instance.
 */
package com.talbetra.switchmateapp.ui.setting.lightsettings;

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

public final class LightSettingsPresenter_Factory
    implements Factory<LightSettingsPresenterImpl> {
  /**
   * Runs after construction to fill injectable members; the component passes a no-op injector, so
   * nothing is added there.
   */
  private final MembersInjector<LightSettingsPresenterImpl>
      lightSettingsPresenterImplMembersInjector;

  private final Provider<LightSettingsViewModel> viewModelProvider;

  private final Provider<ScreenRouterManager> routerProvider;

  private final Provider<SwitchmateRepository> switchmateRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  /**
   * Stores the providers without calling them, so creating the factory fetches nothing.
   */
  public LightSettingsPresenter_Factory(
      MembersInjector<LightSettingsPresenterImpl>
          lightSettingsPresenterImplMembersInjector,
      Provider<LightSettingsViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<SwitchmateRepository> switchmateRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.lightSettingsPresenterImplMembersInjector =
        lightSettingsPresenterImplMembersInjector;
    this.viewModelProvider = viewModelProvider;
    this.routerProvider = routerProvider;
    this.switchmateRepositoryProvider = switchmateRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public LightSettingsPresenterImpl get() {
    // Each call builds a new presenter with fresh values from every provider, and the view model
    // it gets becomes that presenter's own. The get calls run in the constructor's parameter
    // order, and a provider that throws stops creation before the injector runs.
    return MembersInjectors.injectMembers(
        lightSettingsPresenterImplMembersInjector,
        new LightSettingsPresenterImpl(
            viewModelProvider.get(),
            routerProvider.get(),
            switchmateRepositoryProvider.get(),
            rxSchedulersProvider.get(),
            bluetoothAdapterProvider.get(),
            prefsManagerProvider.get(),
            resourcesProvider.get()));
  }

  /**
   * Static entry point the component uses; it does the same as the constructor.
   */
  public static Factory<LightSettingsPresenterImpl> create(
      MembersInjector<LightSettingsPresenterImpl>
          lightSettingsPresenterImplMembersInjector,
      Provider<LightSettingsViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<SwitchmateRepository> switchmateRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new LightSettingsPresenter_Factory(
        lightSettingsPresenterImplMembersInjector,
        viewModelProvider,
        routerProvider,
        switchmateRepositoryProvider,
        rxSchedulersProvider,
        bluetoothAdapterProvider,
        prefsManagerProvider,
        resourcesProvider);
  }
}
