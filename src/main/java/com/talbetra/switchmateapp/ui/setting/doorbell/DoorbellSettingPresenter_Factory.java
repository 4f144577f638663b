/*
 * Builds a new DoorbellSettingPresenter on every get(). Each dependency is pulled from its
 * provider at that moment, and the members injector is then run on the result. The factory holds
 * no instance itself; the component wraps it in DoubleCheck, so only the first get() through that
 * wrapper constructs one.
 */
package com.talbetra.switchmateapp.ui.setting.doorbell;

import android.bluetooth.BluetoothAdapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class DoorbellSettingPresenter_Factory implements Factory<DoorbellSettingPresenter> {
  /**
   * Run after construction; the component passes a no-op injector, so no fields are set after the
   * constructor.
   */
  private final MembersInjector<DoorbellSettingPresenter> membersInjector;

  /**
   * Each provider stays unresolved until get(), so a fresh value is drawn for every presenter
   * built.
   */
  private final Provider<DoorbellSettingViewModel> viewModelProvider;

  private final Provider<ScreenRouterManager> routerProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<ResourcesProvider> resourcesProviderProvider;

  public DoorbellSettingPresenter_Factory(MembersInjector<DoorbellSettingPresenter> membersInjector,
      Provider<DoorbellSettingViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.routerProvider = routerProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  @Override
  public DoorbellSettingPresenter get() {
    // Providers are resolved in constructor parameter order. A failure in any of them, such as a
    // null rejected by the AppComponent adapters, stops construction before the injector runs.
    DoorbellSettingPresenter presenter = new DoorbellSettingPresenter(viewModelProvider.get(), routerProvider.get(), repositoryProvider.get(), schedulersProvider.get(), bluetoothAdapterProvider.get(), prefsManagerProvider.get(), resourcesProviderProvider.get());
    // Applies the injector to the fully built presenter; with the no-op injector it changes
    // nothing.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static shorthand for the constructor, used by the component's initialize.
   */
  public static Factory<DoorbellSettingPresenter> create(
      MembersInjector<DoorbellSettingPresenter> membersInjector,
      Provider<DoorbellSettingViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    return new DoorbellSettingPresenter_Factory(membersInjector, viewModelProvider, routerProvider, repositoryProvider, schedulersProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProviderProvider);
  }
}
