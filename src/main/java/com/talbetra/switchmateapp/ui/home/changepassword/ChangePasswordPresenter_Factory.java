package com.talbetra.switchmateapp.ui.home.changepassword;

import android.bluetooth.BluetoothAdapter;

import c.c.b_2;
import c.c.c_2;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import d.a.a_2;

public final class ChangePasswordPresenter_Factory implements b_2<ChangePasswordPresenterImpl> {
  private final c.b_2<ChangePasswordPresenterImpl> membersInjector;

  private final a_2<ChangePasswordViewModel> viewModelProvider;

  private final a_2<SwitchmateRepository> repositoryProvider;

  private final a_2<ScreenRouterManager> routerProvider;

  private final a_2<RxSchedulers> schedulersProvider;

  private final a_2<BluetoothAdapter> bluetoothAdapterProvider;

  private final a_2<PrefsManager> prefsManagerProvider;

  private final a_2<ResourcesProvider> resourcesProviderProvider;

  public ChangePasswordPresenter_Factory(
      c.b_2<ChangePasswordPresenterImpl> membersInjector,
      a_2<ChangePasswordViewModel> viewModelProvider,
      a_2<SwitchmateRepository> repositoryProvider,
      a_2<ScreenRouterManager> routerProvider,
      a_2<RxSchedulers> schedulersProvider,
      a_2<BluetoothAdapter> bluetoothAdapterProvider,
      a_2<PrefsManager> prefsManagerProvider,
      a_2<ResourcesProvider> resourcesProviderProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
    this.schedulersProvider = schedulersProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  @Override
  public ChangePasswordPresenterImpl get() {
    ChangePasswordPresenterImpl presenter =
        new ChangePasswordPresenterImpl(
            viewModelProvider.get(),
            repositoryProvider.get(),
            routerProvider.get(),
            schedulersProvider.get(),
            bluetoothAdapterProvider.get(),
            prefsManagerProvider.get(),
            resourcesProviderProvider.get());
    c_2.a(membersInjector, presenter);
    return presenter;
  }

  public static b_2<ChangePasswordPresenterImpl> create(
      c.b_2<ChangePasswordPresenterImpl> membersInjector,
      a_2<ChangePasswordViewModel> viewModelProvider,
      a_2<SwitchmateRepository> repositoryProvider,
      a_2<ScreenRouterManager> routerProvider,
      a_2<RxSchedulers> schedulersProvider,
      a_2<BluetoothAdapter> bluetoothAdapterProvider,
      a_2<PrefsManager> prefsManagerProvider,
      a_2<ResourcesProvider> resourcesProviderProvider) {
    return new ChangePasswordPresenter_Factory(
        membersInjector,
        viewModelProvider,
        repositoryProvider,
        routerProvider,
        schedulersProvider,
        bluetoothAdapterProvider,
        prefsManagerProvider,
        resourcesProviderProvider);
  }
}
