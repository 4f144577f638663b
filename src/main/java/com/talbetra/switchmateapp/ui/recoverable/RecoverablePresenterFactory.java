/*
 * Builds RecoverablePresenter instances from one Provider per constructor dependency. get() asks
 * every provider for a value, calls the constructor with them, then runs the members injector over
 * the new object and returns it. It keeps no instance, so each get() yields a new presenter unless
 * a caller wraps the factory in a scoping provider.
 */
package com.talbetra.switchmateapp.ui.recoverable;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecoverablePresenterFactory implements Factory<RecoverablePresenter> {
  /**
   * Runs on every new presenter after construction and fills fields only; constructor values come
   * from the providers below.
   */
  private final MembersInjector<RecoverablePresenter> membersInjector;

  private final Provider<RecoverableViewModel> viewModelProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<ScreenRouterManager> screenRouterProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Only stores the providers; nothing is fetched until get().
   */
  public RecoverablePresenterFactory(
      MembersInjector<RecoverablePresenter> membersInjector,
      Provider<RecoverableViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<ScreenRouterManager> screenRouterProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.screenRouterProvider = screenRouterProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  /**
   * Static equivalent of the constructor, returning the new factory typed as Factory.
   */
  public static Factory<RecoverablePresenter> create(
      MembersInjector<RecoverablePresenter> membersInjector,
      Provider<RecoverableViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<ScreenRouterManager> screenRouterProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    return new RecoverablePresenterFactory(
        membersInjector,
        viewModelProvider,
        repositoryProvider,
        screenRouterProvider,
        rxSchedulersProvider,
        bluetoothAdapterProvider,
        resourcesProviderProvider);
  }

  @Override
  public RecoverablePresenter get() {
    // Arguments follow the presenter constructor's order, and since each provider yields a
    // distinct type, a mismatch fails to compile. MembersInjectors.injectMembers returns the same
    // presenter after injecting it.
    return MembersInjectors.injectMembers(membersInjector, new RecoverablePresenter(
        viewModelProvider.get(),
        repositoryProvider.get(),
        screenRouterProvider.get(),
        rxSchedulersProvider.get(),
        bluetoothAdapterProvider.get(),
        resourcesProviderProvider.get()));
  }
}
