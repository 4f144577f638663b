/*
 * Builds change-password presenters for Dagger from one provider per constructor argument. Each
 * get() asks every provider for a value, constructs a new presenter, and then runs the members
 * injector on it, so no instance is kept here. The static create method is how the component
 * obtains this factory.
 */
package com.talbetra.switchmateapp.ui.home.changepassword;

import dagger.MembersInjector;
import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenterImpl> {
  /**
   * Runs after construction; the component in this package passes a no-op injector.
   */
  private final MembersInjector<ChangePasswordPresenterImpl> membersInjector;

  private final Provider<ChangePasswordViewModel> viewModelProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<ScreenRouterManager> routerProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Providers are only stored here; nothing is fetched until get() is called.
   */
  public ChangePasswordPresenter_Factory(
      MembersInjector<ChangePasswordPresenterImpl> membersInjector,
      Provider<ChangePasswordViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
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
    // Provider order must match the presenter constructor's parameters: view model, repository,
    // router, schedulers, Bluetooth adapter, preferences, resources.
    ChangePasswordPresenterImpl presenter =
        new ChangePasswordPresenterImpl(
            viewModelProvider.get(),
            repositoryProvider.get(),
            routerProvider.get(),
            schedulersProvider.get(),
            bluetoothAdapterProvider.get(),
            prefsManagerProvider.get(),
            resourcesProviderProvider.get());
    // Member injection comes after the constructor, so injected members are not yet set while the
    // constructor runs.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Takes the same arguments in the same order as the constructor and forwards them unchanged.
   */
  public static Factory<ChangePasswordPresenterImpl> create(
      MembersInjector<ChangePasswordPresenterImpl> membersInjector,
      Provider<ChangePasswordViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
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
