/*
 * Dagger factory for FirmwareUpdatePresenter. It holds one Provider for each constructor argument
 * plus a MembersInjector. Each get() pulls a value from every provider, builds a new presenter and
 * runs member injection on it before returning it. Whether two presenters share a repository,
 * router or state object depends on how those providers are scoped, not on this class.
 */
package com.talbetra.switchmateapp.ui.adddevice.dfu;

import dagger.MembersInjector;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.local.PrefsManager;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<FirmwareUpdatePresenter> {
    /**
     * Runs after construction, so members injected this way are not yet set while the presenter
     * constructor runs.
     */
    private final MembersInjector<FirmwareUpdatePresenter> membersInjector;
    private final Provider<FirmwareUpdateViewModel> viewModelProvider;
    private final Provider<SwitchmateRepository> repositoryProvider;
    private final Provider<ScreenRouterManager> routerProvider;
    private final Provider<RxSchedulers> schedulersProvider;
    private final Provider<SwitchmateState> deviceHolderProvider;
    /**
     * Supplies the Context that the presenter constructor marks as the application context.
     */
    private final Provider<Context> contextProvider;
    /**
     * The presenter does not keep this value; it only passes it to the DfuController it builds.
     */
    private final Provider<BluetoothScanner> scannerProvider;
    private final Provider<BluetoothAdapter> adapterProvider;
    private final Provider<PrefsManager> prefsProvider;
    private final Provider<ResourcesProvider> resourcesProvider;

    /**
     * Stores the providers without calling them; nothing is created until get().
     */
    public PresenterFactory(
            MembersInjector<FirmwareUpdatePresenter> membersInjector,
            Provider<FirmwareUpdateViewModel> viewModelProvider,
            Provider<SwitchmateRepository> repositoryProvider,
            Provider<ScreenRouterManager> routerProvider,
            Provider<RxSchedulers> schedulersProvider,
            Provider<SwitchmateState> deviceHolderProvider,
            Provider<Context> contextProvider,
            Provider<BluetoothScanner> scannerProvider,
            Provider<BluetoothAdapter> adapterProvider,
            Provider<PrefsManager> prefsProvider,
            Provider<ResourcesProvider> resourcesProvider
    ) {
        this.membersInjector = membersInjector;
        this.viewModelProvider = viewModelProvider;
        this.repositoryProvider = repositoryProvider;
        this.routerProvider = routerProvider;
        this.schedulersProvider = schedulersProvider;
        this.deviceHolderProvider = deviceHolderProvider;
        this.contextProvider = contextProvider;
        this.scannerProvider = scannerProvider;
        this.adapterProvider = adapterProvider;
        this.prefsProvider = prefsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Static entry point with the same effect as the constructor, returning the instance as a
     * Factory.
     */
    public static Factory<FirmwareUpdatePresenter> create(
            MembersInjector<FirmwareUpdatePresenter> membersInjector,
            Provider<FirmwareUpdateViewModel> viewModelProvider,
            Provider<SwitchmateRepository> repositoryProvider,
            Provider<ScreenRouterManager> routerProvider,
            Provider<RxSchedulers> schedulersProvider,
            Provider<SwitchmateState> deviceHolderProvider,
            Provider<Context> contextProvider,
            Provider<BluetoothScanner> scannerProvider,
            Provider<BluetoothAdapter> adapterProvider,
            Provider<PrefsManager> prefsProvider,
            Provider<ResourcesProvider> resourcesProvider
    ) {
        return new PresenterFactory(membersInjector, viewModelProvider, repositoryProvider, routerProvider, schedulersProvider, deviceHolderProvider, contextProvider, scannerProvider, adapterProvider, prefsProvider, resourcesProvider);
    }

    /**
     * Argument order follows the presenter constructor. Each parameter has a distinct type, so
     * passing providers in the wrong order fails to compile.
     */
    @Override
    public FirmwareUpdatePresenter get() {
        MembersInjector<FirmwareUpdatePresenter> injector = membersInjector;
        FirmwareUpdatePresenter presenter = new FirmwareUpdatePresenter(viewModelProvider.get(), repositoryProvider.get(), routerProvider.get(), schedulersProvider.get(), deviceHolderProvider.get(), contextProvider.get(), scannerProvider.get(), adapterProvider.get(), prefsProvider.get(), resourcesProvider.get());
        // The new presenter is passed with membersInjector to MembersInjectors.injectMembers before it is returned.
        MembersInjectors.injectMembers(injector, presenter);
        return presenter;
    }
}
