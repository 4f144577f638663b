/*
 * Creates ForgotPasswordPresenterImpl from seven held providers. Each get() resolves every
 * provider once, runs the constructor, and then passes the instance through the members injector.
 * The providers are stored unresolved, so dependency values are read only when get() runs. The
 * component passes a no-op injector, so get() amounts to a constructor call with freshly fetched
 * dependencies.
 */
package com.talbetra.switchmateapp.ui.authorization.forgotpassword;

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

public final class ForgotPasswordPresenter_Factory implements Factory<ForgotPasswordPresenterImpl> {
  /**
   * Runs after construction on each new presenter; in this component it is the no-op injector, so
   * nothing further is set.
   */
  private final MembersInjector<ForgotPasswordPresenterImpl> membersInjector;

  /**
   * Resolved on every get(), so with the component's view-model factory each presenter receives
   * its own new view model.
   */
  private final Provider<ForgotPasswordViewModel> viewModelProvider;

  private final Provider<SwitchmateRepository> dataRepositoryProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<ScreenRouterManager> routerProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<PrefsManager> prefsProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  /**
   * Stores the providers without null checks; a null provider surfaces only when get()
   * dereferences it.
   */
  public ForgotPasswordPresenter_Factory(
      MembersInjector<ForgotPasswordPresenterImpl> membersInjector,
      Provider<ForgotPasswordViewModel> viewModelProvider,
      Provider<SwitchmateRepository> dataRepositoryProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.routerProvider = routerProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsProvider = prefsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ForgotPasswordPresenterImpl get() {
    // The arguments follow the presenter constructor's parameter order: view model, repository,
    // schedulers, router, Bluetooth adapter, prefs, resources.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ForgotPasswordPresenterImpl(
            viewModelProvider.get(),
            dataRepositoryProvider.get(),
            schedulersProvider.get(),
            routerProvider.get(),
            bluetoothAdapterProvider.get(),
            prefsProvider.get(),
            resourcesProvider.get()));
  }

  /**
   * Forwards its arguments to the constructor unchanged; DaggerForgotPasswordComponent calls it
   * with the same parameter order.
   */
  public static Factory<ForgotPasswordPresenterImpl> create(
      MembersInjector<ForgotPasswordPresenterImpl> membersInjector,
      Provider<ForgotPasswordViewModel> viewModelProvider,
      Provider<SwitchmateRepository> dataRepositoryProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new ForgotPasswordPresenter_Factory(
        membersInjector,
        viewModelProvider,
        dataRepositoryProvider,
        schedulersProvider,
        routerProvider,
        bluetoothAdapterProvider,
        prefsProvider,
        resourcesProvider);
  }
}
