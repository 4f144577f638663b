package com.talbetra.switchmateapp.ui.authorization.registration;

import c.c.b_2;
import c.c.c_2;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import d.a.a_2;

/**
 * Builds a new RegistrationPresenter on every get() call from the five providers.
 */
public final class RegistrationPresenter_Factory implements b_2<RegistrationPresenter> {

    private final c.b_2<RegistrationPresenter> membersInjector;

    private final a_2<RegistrationViewModel> viewModelProvider;

    private final a_2<RxSchedulers> schedulersProvider;

    private final a_2<ScreenRouterManager> routerProvider;

    private final a_2<SwitchmateRepository> appComponentProvider;

    private final a_2<ResourcesProvider> resourcesProvider;

    /**
     * Provider order must match the RegistrationPresenter constructor: view model, schedulers,
     * router, repository, resources.
     */
    public RegistrationPresenter_Factory(c.b_2<RegistrationPresenter> membersInjector, a_2<RegistrationViewModel> viewModelProvider, a_2<RxSchedulers> schedulersProvider, a_2<ScreenRouterManager> routerProvider, a_2<SwitchmateRepository> appComponentProvider, a_2<ResourcesProvider> resourcesProvider) {
        this.membersInjector = membersInjector;
        this.viewModelProvider = viewModelProvider;
        this.schedulersProvider = schedulersProvider;
        this.routerProvider = routerProvider;
        this.appComponentProvider = appComponentProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static b_2<RegistrationPresenter> create(c.b_2<RegistrationPresenter> membersInjector, a_2<RegistrationViewModel> viewModelProvider, a_2<RxSchedulers> schedulersProvider, a_2<ScreenRouterManager> routerProvider, a_2<SwitchmateRepository> appComponentProvider, a_2<ResourcesProvider> resourcesProvider) {
        return new RegistrationPresenter_Factory(membersInjector, viewModelProvider, schedulersProvider, routerProvider, appComponentProvider, resourcesProvider);
    }

    @Override
    public RegistrationPresenter get() {
        // Each get() pulls fresh values from every provider. The new presenter and membersInjector
        // are passed to c_2.a, and its result is returned.
        return c_2.a(membersInjector, new RegistrationPresenter(viewModelProvider.get(), schedulersProvider.get(), routerProvider.get(), appComponentProvider.get(), resourcesProvider.get()));
    }
}
