/*
 * Creates SettingPresenterImpl instances from providers of each constructor argument. create only
 * stores the providers. Every get() asks each provider for a fresh value, builds a new presenter,
 * then runs the members injector on it. The factory itself caches nothing, so the
 * one-presenter-per-component behaviour comes from the DoubleCheck wrapper that
 * SettingComponentImpl puts around it.
 */
package com.talbetra.switchmateapp.ui.setting;

import android.bluetooth.BluetoothAdapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class SettingPresenterImpl_Factory implements Factory<SettingPresenterImpl> {
    /**
     * SettingComponentImpl passes a no-op injector, so in that wiring nothing runs after
     * construction.
     */
    private final MembersInjector<SettingPresenterImpl> membersInjector;

    private final Provider<SettingViewModel> viewModelProvider;

    private final Provider<ScreenRouterManager> routerManagerProvider;

    private final Provider<SwitchmateRepository> repositoryProvider;

    private final Provider<RxSchedulers> rxSchedulersProvider;

    private final Provider<LocationProvider> locationProvider;

    private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

    private final Provider<PrefsManager> prefsManagerProvider;

    private final Provider<ResourcesProvider> resourcesProviderProvider;

    /**
     * Stores the providers without calling them, so no dependency is resolved until get().
     */
    public SettingPresenterImpl_Factory(
            MembersInjector<SettingPresenterImpl> membersInjector,
            Provider<SettingViewModel> viewModelProvider,
            Provider<ScreenRouterManager> routerManagerProvider,
            Provider<SwitchmateRepository> repositoryProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<LocationProvider> locationProvider,
            Provider<BluetoothAdapter> bluetoothAdapterProvider,
            Provider<PrefsManager> prefsManagerProvider,
            Provider<ResourcesProvider> resourcesProviderProvider) {
        this.membersInjector = membersInjector;
        this.viewModelProvider = viewModelProvider;
        this.routerManagerProvider = routerManagerProvider;
        this.repositoryProvider = repositoryProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.locationProvider = locationProvider;
        this.bluetoothAdapterProvider = bluetoothAdapterProvider;
        this.prefsManagerProvider = prefsManagerProvider;
        this.resourcesProviderProvider = resourcesProviderProvider;
    }

    /**
     * Returns a new factory on each call; SettingComponentImpl calls it once, in initialize.
     */
    public static Factory<SettingPresenterImpl> create(
            MembersInjector<SettingPresenterImpl> membersInjector,
            Provider<SettingViewModel> viewModelProvider,
            Provider<ScreenRouterManager> routerManagerProvider,
            Provider<SwitchmateRepository> repositoryProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<LocationProvider> locationProvider,
            Provider<BluetoothAdapter> bluetoothAdapterProvider,
            Provider<PrefsManager> prefsManagerProvider,
            Provider<ResourcesProvider> resourcesProviderProvider) {
        return new SettingPresenterImpl_Factory(
                membersInjector,
                viewModelProvider,
                routerManagerProvider,
                repositoryProvider,
                rxSchedulersProvider,
                locationProvider,
                bluetoothAdapterProvider,
                prefsManagerProvider,
                resourcesProviderProvider);
    }

    @Override
    public SettingPresenterImpl get() {
        // Providers are called in constructor-argument order, so a provider that throws, such as
        // one of the null checks in SettingComponentImpl, stops construction before the later
        // providers run. For example, a null ResourcesProvider fails last, after the other seven
        // values have already been fetched.
        SettingPresenterImpl instance =
                new SettingPresenterImpl(
                        viewModelProvider.get(),
                        routerManagerProvider.get(),
                        repositoryProvider.get(),
                        rxSchedulersProvider.get(),
                        locationProvider.get(),
                        bluetoothAdapterProvider.get(),
                        prefsManagerProvider.get(),
                        resourcesProviderProvider.get());
        // MembersInjectors.injectMembers applies the injector to the built instance. Field
        // injection happens after the constructor, so the constructor cannot use injected fields.
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }
}
