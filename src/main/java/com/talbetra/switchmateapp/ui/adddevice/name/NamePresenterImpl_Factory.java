/*
 * Dagger factory that builds a NamePresenterImpl from six providers and then runs a members
 * injector on it. Each get asks every provider again, so with ViewModelFactory each new presenter
 * gets its own view model. DaggerNameComponent wraps this factory in DoubleCheck, so one presenter
 * serves the whole component.
 */
package com.talbetra.switchmateapp.ui.adddevice.name;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;

import javax.inject.Provider;

public final class NamePresenterImpl_Factory implements Factory<NamePresenterImpl> {
    /**
     * The component passes MembersInjectors.noOp(), so nothing is injected after construction.
     */
    private final MembersInjector<NamePresenterImpl> membersInjector;
    private final Provider<NameViewModel> viewModelProvider;
    private final Provider<ScreenRouterManager> routerManagerProvider;
    private final Provider<SwitchmateState> deviceStoreProvider;
    private final Provider<RxSchedulers> schedulersProvider;
    private final Provider<SwitchmateRepository> repositoryProvider;
    private final Provider<ResourcesProvider> resourcesProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public NamePresenterImpl_Factory(MembersInjector<NamePresenterImpl> membersInjector, Provider<NameViewModel> viewModelProvider, Provider<ScreenRouterManager> routerManagerProvider, Provider<SwitchmateState> deviceStoreProvider, Provider<RxSchedulers> schedulersProvider, Provider<SwitchmateRepository> repositoryProvider, Provider<ResourcesProvider> resourcesProvider) {
        this.membersInjector = membersInjector;
        this.viewModelProvider = viewModelProvider;
        this.routerManagerProvider = routerManagerProvider;
        this.deviceStoreProvider = deviceStoreProvider;
        this.schedulersProvider = schedulersProvider;
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static Factory<NamePresenterImpl> create(MembersInjector<NamePresenterImpl> membersInjector, Provider<NameViewModel> viewModelProvider, Provider<ScreenRouterManager> routerManagerProvider, Provider<SwitchmateState> deviceStoreProvider, Provider<RxSchedulers> schedulersProvider, Provider<SwitchmateRepository> repositoryProvider, Provider<ResourcesProvider> resourcesProvider) {
        return new NamePresenterImpl_Factory(membersInjector, viewModelProvider, routerManagerProvider, deviceStoreProvider, schedulersProvider, repositoryProvider, resourcesProvider);
    }

    @Override
    public NamePresenterImpl get() {
        // Providers are read in the order of NamePresenterImpl's constructor. The view model goes
        // to the superclass and has its callbacks set during construction.
        NamePresenterImpl presenter = new NamePresenterImpl(viewModelProvider.get(), routerManagerProvider.get(), deviceStoreProvider.get(), schedulersProvider.get(), repositoryProvider.get(), resourcesProvider.get());
        // Runs only after construction, so the injector always sees a fully built presenter.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }
}
