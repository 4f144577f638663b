package com.talbetra.switchmateapp.ui.adddevice.dfu;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import c.c.b_2;
import c.c.c_2;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.local.PrefsManager;

import d.a.a_2;

/**
 * Builds a fresh presenter on every get(); nothing is cached between calls.
 */
public final class PresenterFactory implements b_2<FirmwareUpdatePresenter> {
    private final c.b_2<FirmwareUpdatePresenter> membersInjector;
    private final a_2<FirmwareUpdateViewModel> viewModelProvider;
    private final a_2<SwitchmateRepository> repositoryProvider;
    private final a_2<ScreenRouterManager> routerProvider;
    private final a_2<RxSchedulers> schedulersProvider;
    private final a_2<SwitchmateState> deviceHolderProvider;
    private final a_2<Context> contextProvider;
    private final a_2<BluetoothScanner> scannerProvider;
    private final a_2<BluetoothAdapter> adapterProvider;
    private final a_2<PrefsManager> prefsProvider;
    private final a_2<ResourcesProvider> resourcesProvider;

    public PresenterFactory(
            c.b_2<FirmwareUpdatePresenter> membersInjector,
            a_2<FirmwareUpdateViewModel> viewModelProvider,
            a_2<SwitchmateRepository> repositoryProvider,
            a_2<ScreenRouterManager> routerProvider,
            a_2<RxSchedulers> schedulersProvider,
            a_2<SwitchmateState> deviceHolderProvider,
            a_2<Context> contextProvider,
            a_2<BluetoothScanner> scannerProvider,
            a_2<BluetoothAdapter> adapterProvider,
            a_2<PrefsManager> prefsProvider,
            a_2<ResourcesProvider> resourcesProvider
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
     * Static entry point; it does the same as the constructor.
     */
    public static b_2<FirmwareUpdatePresenter> create(
            c.b_2<FirmwareUpdatePresenter> membersInjector,
            a_2<FirmwareUpdateViewModel> viewModelProvider,
            a_2<SwitchmateRepository> repositoryProvider,
            a_2<ScreenRouterManager> routerProvider,
            a_2<RxSchedulers> schedulersProvider,
            a_2<SwitchmateState> deviceHolderProvider,
            a_2<Context> contextProvider,
            a_2<BluetoothScanner> scannerProvider,
            a_2<BluetoothAdapter> adapterProvider,
            a_2<PrefsManager> prefsProvider,
            a_2<ResourcesProvider> resourcesProvider
    ) {
        return new PresenterFactory(membersInjector, viewModelProvider, repositoryProvider, routerProvider, schedulersProvider, deviceHolderProvider, contextProvider, scannerProvider, adapterProvider, prefsProvider, resourcesProvider);
    }

    @Override
    public FirmwareUpdatePresenter get() {
        c.b_2<FirmwareUpdatePresenter> injector = membersInjector;
        // Every provider is read once per get(). Argument order must match the presenter
        // constructor, which takes context before scanner, adapter, prefs and resources.
        FirmwareUpdatePresenter presenter = new FirmwareUpdatePresenter(viewModelProvider.get(), repositoryProvider.get(), routerProvider.get(), schedulersProvider.get(), deviceHolderProvider.get(), contextProvider.get(), scannerProvider.get(), adapterProvider.get(), prefsProvider.get(), resourcesProvider.get());
        // The new presenter is passed with membersInjector to c_2.a before it is returned.
        c_2.a(injector, presenter);
        return presenter;
    }
}
