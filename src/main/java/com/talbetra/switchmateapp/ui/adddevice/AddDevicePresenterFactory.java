/*
 * Produces a new AddDevicePresenter on every get and keeps no instance itself, so one presenter
 * per component comes only from the DoubleCheck wrapper that DaggerAddDeviceComponent puts around
 * it. The constructor and create take the same arguments in the same order, and get reads the
 * providers in the presenter's constructor order.
 */
package com.talbetra.switchmateapp.ui.adddevice;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds an AddDevicePresenter from seven dependency providers and hands it, together with
 * membersInjector, to MembersInjectors.injectMembers.
 */
public final class AddDevicePresenterFactory implements Factory<AddDevicePresenter> {
  /**
   * The component passes MembersInjectors.noOp() here, so built presenters get no field injection
   * after construction.
   */
  private final MembersInjector<AddDevicePresenter> membersInjector;

  /**
   * In the component this is AddDeviceViewModelFactory, so each presenter built here receives a
   * new view model.
   */
  private final Provider<AddDeviceViewModel> viewModelProvider;

  private final Provider<ScreenRouterManager> screenRouterManagerProvider;

  private final Provider<SwitchmateRepository> switchmateRepositoryProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Stores the providers without calling any of them; nothing is resolved until get runs.
   */
  public AddDevicePresenterFactory(
      MembersInjector<AddDevicePresenter> membersInjector,
      Provider<AddDeviceViewModel> viewModelProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<SwitchmateRepository> switchmateRepositoryProvider,
      Provider<LocationProvider> locationProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.screenRouterManagerProvider = screenRouterManagerProvider;
    this.switchmateRepositoryProvider = switchmateRepositoryProvider;
    this.locationProvider = locationProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  /**
   * Uses the same argument order as the constructor and returns a new factory on each call.
   */
  public static Factory<AddDevicePresenter> create(
      MembersInjector<AddDevicePresenter> membersInjector,
      Provider<AddDeviceViewModel> viewModelProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<SwitchmateRepository> switchmateRepositoryProvider,
      Provider<LocationProvider> locationProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    return new AddDevicePresenterFactory(
        membersInjector,
        viewModelProvider,
        screenRouterManagerProvider,
        switchmateRepositoryProvider,
        locationProvider,
        bluetoothAdapterProvider,
        prefsManagerProvider,
        resourcesProviderProvider);
  }

  @Override
  public AddDevicePresenter get() {
    // Each provider is called once per get, so every call resolves all seven dependencies again;
    // behind DoubleCheck that happens only for the first presenter requested.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AddDevicePresenter(
            viewModelProvider.get(),
            screenRouterManagerProvider.get(),
            switchmateRepositoryProvider.get(),
            locationProvider.get(),
            bluetoothAdapterProvider.get(),
            prefsManagerProvider.get(),
            resourcesProviderProvider.get())
            );
  }
}
