/*
 * Dagger factory that builds a new BrightSettingsPresenterImpl on every get by taking one value
 * from each of its seven providers and then running the members injector over the result. It keeps
 * no instance itself; the component wraps it in DoubleCheck to get a single presenter. The static
 * create method is the entry point the component uses to build it.
 */
package com.talbetra.switchmateapp.ui.setting.bright;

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

public final class BrightSettingsPresenterImpl_Factory implements Factory<BrightSettingsPresenterImpl> {
  /**
   * The component supplies a noOp injector, so injectMembers adds nothing beyond what the
   * constructor sets.
   */
  private final MembersInjector<BrightSettingsPresenterImpl> membersInjector;

  private final Provider<BrightSettingsViewModel> viewModelProvider;

  private final Provider<ScreenRouterManager> routerManagerProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Only stores the providers; none is called until get, so missing dependencies surface on first
   * use, not here.
   */
  public BrightSettingsPresenterImpl_Factory(
      MembersInjector<BrightSettingsPresenterImpl> membersInjector,
      Provider<BrightSettingsViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerManagerProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.routerManagerProvider = routerManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  @Override
  public BrightSettingsPresenterImpl get() {
    // Each get calls every provider once, in the constructor's parameter order; with the
    // component's view model factory this means a fresh view model per presenter, and an exception
    // from any provider, such as an adapter's null check, propagates out of this call.
    return MembersInjectors.injectMembers(
        membersInjector,
        new BrightSettingsPresenterImpl(
            viewModelProvider.get(),
            routerManagerProvider.get(),
            repositoryProvider.get(),
            schedulersProvider.get(),
            bluetoothAdapterProvider.get(),
            prefsManagerProvider.get(),
            resourcesProviderProvider.get()));
  }

  /**
   * Equivalent to calling the constructor with the same eight arguments; the component calls this
   * from initialize.
   */
  public static Factory<BrightSettingsPresenterImpl> create(
      MembersInjector<BrightSettingsPresenterImpl> membersInjector,
      Provider<BrightSettingsViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerManagerProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    return new BrightSettingsPresenterImpl_Factory(
        membersInjector,
        viewModelProvider,
        routerManagerProvider,
        repositoryProvider,
        schedulersProvider,
        bluetoothAdapterProvider,
        prefsManagerProvider,
        resourcesProviderProvider);
  }
}
