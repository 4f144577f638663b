package com.talbetra.switchmateapp.ui.adddevice.name;

import c.c.b_2;
import c.c.c_2;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;

import d.a.a_2;

/**
 * Builds the presenter from its providers, then hands it to membersInjector.
 */
public final class NamePresenterImpl_Factory implements b_2<NamePresenterImpl> {
    private final c.b_2<NamePresenterImpl> membersInjector;
    private final a_2<NameViewModel> viewModelProvider;
    private final a_2<ScreenRouterManager> routerManagerProvider;
    private final a_2<SwitchmateState> deviceStoreProvider;
    private final a_2<RxSchedulers> schedulersProvider;
    private final a_2<SwitchmateRepository> repositoryProvider;
    private final a_2<ResourcesProvider> resourcesProvider;

    public NamePresenterImpl_Factory(c.b_2<NamePresenterImpl> membersInjector, a_2<NameViewModel> viewModelProvider, a_2<ScreenRouterManager> routerManagerProvider, a_2<SwitchmateState> deviceStoreProvider, a_2<RxSchedulers> schedulersProvider, a_2<SwitchmateRepository> repositoryProvider, a_2<ResourcesProvider> resourcesProvider) {
        this.membersInjector = membersInjector;
        this.viewModelProvider = viewModelProvider;
        this.routerManagerProvider = routerManagerProvider;
        this.deviceStoreProvider = deviceStoreProvider;
        this.schedulersProvider = schedulersProvider;
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static b_2<NamePresenterImpl> create(c.b_2<NamePresenterImpl> membersInjector, a_2<NameViewModel> viewModelProvider, a_2<ScreenRouterManager> routerManagerProvider, a_2<SwitchmateState> deviceStoreProvider, a_2<RxSchedulers> schedulersProvider, a_2<SwitchmateRepository> repositoryProvider, a_2<ResourcesProvider> resourcesProvider) {
        return new NamePresenterImpl_Factory(membersInjector, viewModelProvider, routerManagerProvider, deviceStoreProvider, schedulersProvider, repositoryProvider, resourcesProvider);
    }

    @Override
    public NamePresenterImpl get() {
        // Every get() pulls from all six providers. With ViewModelFactory behind
        // viewModelProvider, each presenter owns a new NameViewModel. The argument order follows
        // the constructor: view model, router, device store, schedulers, repository, resources.
        NamePresenterImpl presenter = new NamePresenterImpl(viewModelProvider.get(), routerManagerProvider.get(), deviceStoreProvider.get(), schedulersProvider.get(), repositoryProvider.get(), resourcesProvider.get());
        c_2.a(membersInjector, presenter);
        return presenter;
    }
}
