package com.talbetra.switchmateapp.ui.setting.doorbell;

import android.bluetooth.BluetoothAdapter;

import c.c.b_2;
import c.c.c_2;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import d.a.a_2;

/**
 * Builds DoorbellSettingPresenter from seven dependency providers plus a members injector.
 */
public final class DoorbellSettingPresenter_Factory implements b_2<DoorbellSettingPresenter> {
  private final c.b_2<DoorbellSettingPresenter> membersInjector;

  private final a_2<DoorbellSettingViewModel> viewModelProvider;

  private final a_2<ScreenRouterManager> routerProvider;

  private final a_2<SwitchmateRepository> repositoryProvider;

  private final a_2<RxSchedulers> schedulersProvider;

  private final a_2<BluetoothAdapter> bluetoothAdapterProvider;

  private final a_2<PrefsManager> prefsManagerProvider;

  private final a_2<ResourcesProvider> resourcesProviderProvider;

  /**
   * Only stores the providers; none is called until get().
   */
  public DoorbellSettingPresenter_Factory(c.b_2<DoorbellSettingPresenter> membersInjector,
      a_2<DoorbellSettingViewModel> viewModelProvider,
      a_2<ScreenRouterManager> routerProvider,
      a_2<SwitchmateRepository> repositoryProvider,
      a_2<RxSchedulers> schedulersProvider,
      a_2<BluetoothAdapter> bluetoothAdapterProvider,
      a_2<PrefsManager> prefsManagerProvider,
      a_2<ResourcesProvider> resourcesProviderProvider) {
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
    DoorbellSettingPresenter presenter = new DoorbellSettingPresenter(viewModelProvider.get(), routerProvider.get(), repositoryProvider.get(), schedulersProvider.get(), bluetoothAdapterProvider.get(), prefsManagerProvider.get(), resourcesProviderProvider.get());
    c_2.a(membersInjector, presenter);
    return presenter;
  }

  /**
   * Takes the same arguments in the same order as the constructor.
   */
  public static b_2<DoorbellSettingPresenter> create(
      c.b_2<DoorbellSettingPresenter> membersInjector,
      a_2<DoorbellSettingViewModel> viewModelProvider,
      a_2<ScreenRouterManager> routerProvider,
      a_2<SwitchmateRepository> repositoryProvider,
      a_2<RxSchedulers> schedulersProvider,
      a_2<BluetoothAdapter> bluetoothAdapterProvider,
      a_2<PrefsManager> prefsManagerProvider,
      a_2<ResourcesProvider> resourcesProviderProvider) {
    return new DoorbellSettingPresenter_Factory(membersInjector, viewModelProvider, routerProvider, repositoryProvider, schedulersProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProviderProvider);
  }
}
