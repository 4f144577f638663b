/*
 * Creates ReceptacleSettingsPresenter instances for dependency injection. It holds one provider
 * per constructor argument. Each get pulls a fresh value from every provider, constructs a
 * presenter with them in constructor order, and passes it through the members injector before
 * returning it. It keeps no cache of its own; the component wraps it in DoubleCheck to get a
 * single presenter.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle;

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

public final class ReceptacleSettingsPresenterFactory implements Factory<ReceptacleSettingsPresenter> {
    /**
     * The component supplies a no-op injector here, so get returns the constructed presenter
     * unchanged.
     */
    private final MembersInjector<ReceptacleSettingsPresenter> receptacleSettingsPresenterMembersInjector;

    private final Provider<ReceptacleSettingsViewModel> viewModelProvider;

    private final Provider<ScreenRouterManager> routerProvider;

    private final Provider<SwitchmateRepository> repositoryProvider;

    private final Provider<RxSchedulers> schedulersProvider;

    private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

    private final Provider<PrefsManager> prefsProvider;

    private final Provider<ResourcesProvider> resourcesProvider;

    /**
     * Only stores the providers; none is called until get.
     */
    public ReceptacleSettingsPresenterFactory(
            MembersInjector<ReceptacleSettingsPresenter> receptacleSettingsPresenterMembersInjector,
            Provider<ReceptacleSettingsViewModel> viewModelProvider,
            Provider<ScreenRouterManager> routerProvider,
            Provider<SwitchmateRepository> repositoryProvider,
            Provider<RxSchedulers> schedulersProvider,
            Provider<BluetoothAdapter> bluetoothAdapterProvider,
            Provider<PrefsManager> prefsProvider,
            Provider<ResourcesProvider> resourcesProvider) {
        this.receptacleSettingsPresenterMembersInjector =
                receptacleSettingsPresenterMembersInjector;
        this.viewModelProvider = viewModelProvider;
        this.routerProvider = routerProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
        this.bluetoothAdapterProvider = bluetoothAdapterProvider;
        this.prefsProvider = prefsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Static equivalent of the constructor, typed as the Factory interface.
     */
    public static Factory<ReceptacleSettingsPresenter> create(
            MembersInjector<ReceptacleSettingsPresenter> receptacleSettingsPresenterMembersInjector,
            Provider<ReceptacleSettingsViewModel> viewModelProvider,
            Provider<ScreenRouterManager> routerProvider,
            Provider<SwitchmateRepository> repositoryProvider,
            Provider<RxSchedulers> schedulersProvider,
            Provider<BluetoothAdapter> bluetoothAdapterProvider,
            Provider<PrefsManager> prefsProvider,
            Provider<ResourcesProvider> resourcesProvider) {
        return new ReceptacleSettingsPresenterFactory(
                receptacleSettingsPresenterMembersInjector,
                viewModelProvider,
                routerProvider,
                repositoryProvider,
                schedulersProvider,
                bluetoothAdapterProvider,
                prefsProvider,
                resourcesProvider);
    }

    @Override
    public ReceptacleSettingsPresenter get() {
        // Argument order must match the presenter constructor: view model, router, repository,
        // schedulers, Bluetooth adapter, prefs, resources. Every call builds a new presenter, and
        // with the component's unscoped view model provider a new view model too.
        return MembersInjectors.injectMembers(
                receptacleSettingsPresenterMembersInjector,
                new ReceptacleSettingsPresenter(
                        viewModelProvider.get(),
                        routerProvider.get(),
                        repositoryProvider.get(),
                        schedulersProvider.get(),
                        bluetoothAdapterProvider.get(),
                        prefsProvider.get(),
                        resourcesProvider.get()));
    }
}
