/*
 * Dagger factory that builds a camera settings presenter from seven providers. Each get() call
 * takes a fresh value from every provider and passes them to the presenter constructor in a fixed
 * order. It then runs the members injector on the new object before returning it. Scoping, such as
 * keeping one presenter per component, is left to whatever wraps this factory.
 */
package com.talbetra.switchmateapp.ui.setting.dialog;

import android.bluetooth.BluetoothAdapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.data.local.PrefsManager;

import javax.inject.Provider;

public final class CameraSettingsPresenterFactory implements Factory<CameraSettingsPresenterImpl> {
    /**
     * Applied to each presenter after construction; the component in this package passes a no-op
     * injector.
     */
    private final MembersInjector<CameraSettingsPresenterImpl> membersInjector;
    private final Provider<CameraSettingsViewModel> viewModelProvider;
    private final Provider<ScreenRouterManager> routerManagerProvider;
    private final Provider<SwitchmateRepository> repositoryProvider;
    private final Provider<RxSchedulers> schedulersProvider;
    private final Provider<BluetoothAdapter> adapterProvider;
    private final Provider<PrefsManager> prefsProvider;
    private final Provider<ResourcesProvider> resourcesProvider;

    /**
     * Only stores the providers without calling them, so no dependency is resolved until get().
     */
    public CameraSettingsPresenterFactory(
            MembersInjector<CameraSettingsPresenterImpl> membersInjector,
            Provider<CameraSettingsViewModel> viewModelProvider,
            Provider<ScreenRouterManager> routerManagerProvider,
            Provider<SwitchmateRepository> repositoryProvider,
            Provider<RxSchedulers> schedulersProvider,
            Provider<BluetoothAdapter> adapterProvider,
            Provider<PrefsManager> prefsProvider,
            Provider<ResourcesProvider> resourcesProvider) {
        this.membersInjector = membersInjector;
        this.viewModelProvider = viewModelProvider;
        this.routerManagerProvider = routerManagerProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
        this.adapterProvider = adapterProvider;
        this.prefsProvider = prefsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Static entry point with the same arguments as the constructor, returning the instance typed
     * as a Factory.
     */
    public static Factory<CameraSettingsPresenterImpl> create(
            MembersInjector<CameraSettingsPresenterImpl> membersInjector,
            Provider<CameraSettingsViewModel> viewModelProvider,
            Provider<ScreenRouterManager> routerManagerProvider,
            Provider<SwitchmateRepository> repositoryProvider,
            Provider<RxSchedulers> schedulersProvider,
            Provider<BluetoothAdapter> adapterProvider,
            Provider<PrefsManager> prefsProvider,
            Provider<ResourcesProvider> resourcesProvider) {
        return new CameraSettingsPresenterFactory(
                membersInjector,
                viewModelProvider,
                routerManagerProvider,
                repositoryProvider,
                schedulersProvider,
                adapterProvider,
                prefsProvider,
                resourcesProvider);
    }

    @Override
    public CameraSettingsPresenterImpl get() {
        // Argument order must match the CameraSettingsPresenterImpl constructor: view model,
        // router, repository, schedulers, Bluetooth adapter, prefs, resources. The view-model
        // provider is called on each get(), so with the component's view-model factory two calls
        // give two presenters with two separate view models.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CameraSettingsPresenterImpl(
                        viewModelProvider.get(),
                        routerManagerProvider.get(),
                        repositoryProvider.get(),
                        schedulersProvider.get(),
                        adapterProvider.get(),
                        prefsProvider.get(),
                        resourcesProvider.get()));
    }
}
