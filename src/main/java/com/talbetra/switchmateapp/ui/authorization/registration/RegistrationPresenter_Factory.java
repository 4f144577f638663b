/*
 * Builds RegistrationPresenter instances from six injected pieces. On each get(), the view model,
 * schedulers, router, repository and resources are fetched and passed to the constructor, and then
 * the members injector runs on the new object. The factory itself caches nothing; the registration
 * component wraps it in DoubleCheck, so there it is called once.
 */
package com.talbetra.switchmateapp.ui.authorization.registration;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {

    /**
     * The registration component supplies a no-op injector here, so in that wiring no field
     * injection happens after construction.
     */
    private final MembersInjector<RegistrationPresenter> membersInjector;

    private final Provider<RegistrationViewModel> viewModelProvider;

    private final Provider<RxSchedulers> schedulersProvider;

    private final Provider<ScreenRouterManager> routerProvider;

    private final Provider<SwitchmateRepository> repositoryProvider;

    private final Provider<ResourcesProvider> resourcesProvider;

    public RegistrationPresenter_Factory(MembersInjector<RegistrationPresenter> membersInjector, Provider<RegistrationViewModel> viewModelProvider, Provider<RxSchedulers> schedulersProvider, Provider<ScreenRouterManager> routerProvider, Provider<SwitchmateRepository> repositoryProvider, Provider<ResourcesProvider> resourcesProvider) {
        this.membersInjector = membersInjector;
        this.viewModelProvider = viewModelProvider;
        this.schedulersProvider = schedulersProvider;
        this.routerProvider = routerProvider;
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Static entry point used by the component; it has the same effect as calling the constructor.
     */
    public static Factory<RegistrationPresenter> create(MembersInjector<RegistrationPresenter> membersInjector, Provider<RegistrationViewModel> viewModelProvider, Provider<RxSchedulers> schedulersProvider, Provider<ScreenRouterManager> routerProvider, Provider<SwitchmateRepository> repositoryProvider, Provider<ResourcesProvider> resourcesProvider) {
        return new RegistrationPresenter_Factory(membersInjector, viewModelProvider, schedulersProvider, routerProvider, repositoryProvider, resourcesProvider);
    }

    @Override
    public RegistrationPresenter get() {
        // Each get() pulls fresh values from every provider. The new presenter and membersInjector
        // are passed to MembersInjectors.injectMembers, and its result is returned.
        return MembersInjectors.injectMembers(membersInjector, new RegistrationPresenter(viewModelProvider.get(), schedulersProvider.get(), routerProvider.get(), repositoryProvider.get(), resourcesProvider.get()));
    }
}
