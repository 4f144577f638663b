/*
 * Builds a new ChangePasswordPresenterImpl on each get() by pulling one value from each of seven
 * providers and then applying the members injector. It caches nothing; ChangePasswordComponentImpl
 * wraps it in DoubleCheck so that there is one presenter per component.
 */
package com.talbetra.switchmateapp.ui.authorization.changepassword;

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

public final class ChangePasswordPresenterFactory implements Factory<ChangePasswordPresenterImpl> {
  /**
   * Used for field injection after the constructor has run.
   */
  private final MembersInjector<ChangePasswordPresenterImpl> membersInjector;
  /**
   * The seven providers match the presenter constructor's parameters one to one.
   */
  private final Provider<ChangePasswordViewModel> viewModelProvider;
  private final Provider<SwitchmateRepository> repositoryProvider;
  private final Provider<ScreenRouterManager> routerProvider;
  private final Provider<RxSchedulers> schedulersProvider;
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;
  private final Provider<PrefsManager> prefsProvider;
  private final Provider<ResourcesProvider> resourcesProvider;

  public ChangePasswordPresenterFactory(
      MembersInjector<ChangePasswordPresenterImpl> membersInjector,
      Provider<ChangePasswordViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
    this.schedulersProvider = schedulersProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsProvider = prefsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ChangePasswordPresenterImpl get() {
    // Values are pulled in the constructor's parameter order. With the providers that
    // ChangePasswordComponentImpl passes, each app-level get() goes back to AppComponent and the
    // view model provider makes a fresh view model.
    ChangePasswordPresenterImpl instance =
        new ChangePasswordPresenterImpl(
            viewModelProvider.get(),
            repositoryProvider.get(),
            routerProvider.get(),
            schedulersProvider.get(),
            bluetoothAdapterProvider.get(),
            prefsProvider.get(),
            resourcesProvider.get());
    // Runs after construction so that injected fields land on a fully built object. With the noOp
    // injector the component passes, this step changes nothing.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  /**
   * Static entry point the component uses; it returns a plain factory and leaves caching to the
   * caller.
   */
  public static Factory<ChangePasswordPresenterImpl> create(
      MembersInjector<ChangePasswordPresenterImpl> membersInjector,
      Provider<ChangePasswordViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new ChangePasswordPresenterFactory(membersInjector, viewModelProvider, repositoryProvider, routerProvider, schedulersProvider, bluetoothAdapterProvider, prefsProvider, resourcesProvider);
  }
}
