package com.talbetra.switchmateapp.ui.home;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;

import c.c.b_2;
import c.c.c_2;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.wiring.DeviceRepository;

import d.a.a_2;

/**
 * Builds a HomePresenter from ten dependencies. Every get() call asks each provider once and
 * builds a new presenter, so no instance is kept between calls.
 */
public final class HomePresenterFactory implements b_2<HomePresenter> {
    private final c.b_2<HomePresenter> membersInjector;
    private final a_2<HomeViewModel> viewModelProvider;
    private final a_2<ScreenRouterManager> screenRouterManagerProvider;
    private final a_2<DeviceRepository> repositoryProvider;
    private final a_2<SharedPreferences> sharedPreferencesProvider;
    private final a_2<RxSchedulers> rxSchedulersProvider;
    private final a_2<Context> contextProvider;
    private final a_2<LocationProvider> locationManagerProvider;
    private final a_2<BluetoothAdapter> bluetoothAdapterProvider;
    private final a_2<PrefsManager> prefsManagerProvider;
    private final a_2<ResourcesProvider> resourcesProviderProvider;

    /**
     * The arguments are stored as given and none is checked here. A null provider only fails
     * later, when get() dereferences it.
     */
    public HomePresenterFactory(c.b_2<HomePresenter> membersInjector, a_2<HomeViewModel> viewModelProvider, a_2<ScreenRouterManager> screenRouterManagerProvider, a_2<DeviceRepository> repositoryProvider, a_2<SharedPreferences> sharedPreferencesProvider, a_2<RxSchedulers> rxSchedulersProvider, a_2<Context> contextProvider, a_2<LocationProvider> locationManagerProvider, a_2<BluetoothAdapter> bluetoothAdapterProvider, a_2<PrefsManager> prefsManagerProvider, a_2<ResourcesProvider> resourcesProviderProvider) {
        this.membersInjector = membersInjector;
        this.viewModelProvider = viewModelProvider;
        this.screenRouterManagerProvider = screenRouterManagerProvider;
        this.repositoryProvider = repositoryProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.contextProvider = contextProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.bluetoothAdapterProvider = bluetoothAdapterProvider;
        this.prefsManagerProvider = prefsManagerProvider;
        this.resourcesProviderProvider = resourcesProviderProvider;
    }

    @Override
    public HomePresenter get() {
        // Provider values are read in the order of HomePresenter's constructor parameters. The new
        // presenter is passed to c_2.a together with membersInjector, and whatever that returns is
        // the result.
        return c_2.a(this.membersInjector, new HomePresenter(this.viewModelProvider.get(), this.screenRouterManagerProvider.get(), this.repositoryProvider.get(), this.sharedPreferencesProvider.get(), this.rxSchedulersProvider.get(), this.contextProvider.get(), this.locationManagerProvider.get(), this.bluetoothAdapterProvider.get(), this.prefsManagerProvider.get(), this.resourcesProviderProvider.get()));
    }

    /**
     * Static equivalent of the constructor that hands the factory back typed as b_2.
     */
    public static b_2<HomePresenter> create(c.b_2<HomePresenter> membersInjector, a_2<HomeViewModel> viewModelProvider, a_2<ScreenRouterManager> screenRouterManagerProvider, a_2<DeviceRepository> repositoryProvider, a_2<SharedPreferences> sharedPreferencesProvider, a_2<RxSchedulers> rxSchedulersProvider, a_2<Context> contextProvider, a_2<LocationProvider> locationManagerProvider, a_2<BluetoothAdapter> bluetoothAdapterProvider, a_2<PrefsManager> prefsManagerProvider, a_2<ResourcesProvider> resourcesProviderProvider) {
        return new HomePresenterFactory(membersInjector, viewModelProvider, screenRouterManagerProvider, repositoryProvider, sharedPreferencesProvider, rxSchedulersProvider, contextProvider, locationManagerProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProviderProvider);
    }
}
