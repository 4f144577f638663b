/*
 * Builds LoginPresenter instances for Dagger from one members injector and seven providers that
 * match the constructor arguments. It caches nothing: every get() pulls a fresh value from each
 * provider and constructs a new presenter, which is why DaggerLoginComponent wraps it in
 * DoubleCheck to keep one per component. Because viewModelProvider comes from
 * LoginViewModelFactory, each presenter also gets its own new LoginViewModel.
 */
package com.talbetra.switchmateapp.ui.authorization.screen;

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

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<LoginViewModel> viewModelProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<ScreenRouterManager> screenRouterManagerProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Stores the providers without calling them; nothing is fetched until get().
   */
  public LoginPresenterFactory(MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.screenRouterManagerProvider = screenRouterManagerProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  /**
   * Static entry point used by DaggerLoginComponent. Unlike LoginViewModelFactory.create, it
   * returns a new factory on every call.
   */
  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    return new LoginPresenterFactory(membersInjector, viewModelProvider, repositoryProvider, rxSchedulersProvider, screenRouterManagerProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProviderProvider);
  }

  @Override
  public LoginPresenter get() {
    // Each provider's get() runs here in argument order, so an AppComponent accessor that returns
    // null throws from its factory before the presenter is constructed.
    LoginPresenter instance = new LoginPresenter(viewModelProvider.get(), repositoryProvider.get(), rxSchedulersProvider.get(), screenRouterManagerProvider.get(), bluetoothAdapterProvider.get(), prefsManagerProvider.get(), resourcesProviderProvider.get());
    // With the noOp injector that DaggerLoginComponent passes, this leaves the presenter
    // unchanged. Because it runs after the constructor, any injected fields would be set after the
    // constructor's callback wiring.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }
}
