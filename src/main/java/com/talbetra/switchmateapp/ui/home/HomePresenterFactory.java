/*
 * Builds a HomePresenter each time get runs, for dependency injection. The constructor, or the
 * static create method, stores one members injector and ten value providers, and nothing writes
 * them again. Each get asks every provider for a value and passes the results straight into a new
 * HomePresenter. Nothing is cached here, so whether two presenters share a repository or a context
 * depends only on how each provider was built. A caller that wants one presenter per scope wraps
 * this factory, as DaggerToggleComponent does with DoubleCheck.provider.
 */
package com.talbetra.switchmateapp.ui.home;

import dagger.MembersInjector;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomePresenter> {
    /**
     * Applied to every new presenter through MembersInjectors.injectMembers in get.
     * DaggerToggleComponent passes MembersInjectors.noOp() here, so under that component nothing
     * is added after construction.
     */
    private final MembersInjector<HomePresenter> membersInjector;
    private final Provider<HomeViewModel> viewModelProvider;
    private final Provider<ScreenRouterManager> screenRouterManagerProvider;
    private final Provider<SwitchmateRepository> repositoryProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<Context> contextProvider;
    private final Provider<LocationProvider> locationProviderProvider;
    private final Provider<BluetoothAdapter> bluetoothAdapterProvider;
    private final Provider<PrefsManager> prefsManagerProvider;
    /**
     * The provider fields match HomePresenter's constructor parameters type for type, and get
     * reads them in that order. Adding a constructor parameter therefore needs a new field, a new
     * constructor argument, a new create argument and a new get() call, each in the matching
     * position.
     */
    private final Provider<ResourcesProvider> resourcesProviderProvider;

    /**
     * Only stores references and never calls get on a provider. Building the factory therefore
     * asks no provider for a value, and each provider is consulted only when a presenter is
     * actually requested.
     */
    public HomePresenterFactory(MembersInjector<HomePresenter> membersInjector, Provider<HomeViewModel> viewModelProvider, Provider<ScreenRouterManager> screenRouterManagerProvider, Provider<SwitchmateRepository> repositoryProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<Context> contextProvider, Provider<LocationProvider> locationProviderProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<PrefsManager> prefsManagerProvider, Provider<ResourcesProvider> resourcesProviderProvider) {
        this.membersInjector = membersInjector;
        this.viewModelProvider = viewModelProvider;
        this.screenRouterManagerProvider = screenRouterManagerProvider;
        this.repositoryProvider = repositoryProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.contextProvider = contextProvider;
        this.locationProviderProvider = locationProviderProvider;
        this.bluetoothAdapterProvider = bluetoothAdapterProvider;
        this.prefsManagerProvider = prefsManagerProvider;
        this.resourcesProviderProvider = resourcesProviderProvider;
    }

    @Override
    public HomePresenter get() {
        // Provider values are read in the order of HomePresenter's constructor parameters. The new
        // presenter is passed to MembersInjectors.injectMembers together with membersInjector, and whatever that returns is
        // the result.
        return MembersInjectors.injectMembers(this.membersInjector, new HomePresenter(this.viewModelProvider.get(), this.screenRouterManagerProvider.get(), this.repositoryProvider.get(), this.sharedPreferencesProvider.get(), this.rxSchedulersProvider.get(), this.contextProvider.get(), this.locationProviderProvider.get(), this.bluetoothAdapterProvider.get(), this.prefsManagerProvider.get(), this.resourcesProviderProvider.get()));
    }

    /**
     * Static equivalent of the constructor that hands the factory back typed as Factory.
     */
    public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector, Provider<HomeViewModel> viewModelProvider, Provider<ScreenRouterManager> screenRouterManagerProvider, Provider<SwitchmateRepository> repositoryProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<Context> contextProvider, Provider<LocationProvider> locationProviderProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<PrefsManager> prefsManagerProvider, Provider<ResourcesProvider> resourcesProviderProvider) {
        // Returning the Factory interface lets a caller such as DaggerToggleComponent wrap the
        // result in DoubleCheck.provider without naming this class.
        return new HomePresenterFactory(membersInjector, viewModelProvider, screenRouterManagerProvider, repositoryProvider, sharedPreferencesProvider, rxSchedulersProvider, contextProvider, locationProviderProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProviderProvider);
    }
}
