/*
 * Builds a new CubePresenterImpl on each get() from a view model and router pulled from the
 * providers, then runs the members injector over it.
 */
package com.talbetra.switchmateapp.ui.cube;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CubePresenterFactory implements Factory<CubePresenterImpl> {
    private final MembersInjector<CubePresenterImpl> membersInjector;
    private final Provider<CubeViewModel> viewModelProvider;
    private final Provider<ScreenRouterManager> routerManagerProvider;

    public CubePresenterFactory(MembersInjector<CubePresenterImpl> injector,
                                Provider<CubeViewModel> viewModelProvider, Provider<ScreenRouterManager> routerManagerProvider) {
        this.membersInjector = injector;
        this.viewModelProvider = viewModelProvider;
        this.routerManagerProvider = routerManagerProvider;
    }

    public static Factory<CubePresenterImpl> create(
            MembersInjector<CubePresenterImpl> injector,
            Provider<CubeViewModel> viewModelProvider, Provider<ScreenRouterManager> routerManagerProvider) {
        return new CubePresenterFactory(injector, viewModelProvider, routerManagerProvider);
    }

    @Override
    public CubePresenterImpl get() {
        // MembersInjectors.injectMembers runs the injector on the new instance and returns that
        // instance; with the noOp injector DaggerCubeComponent passes, nothing is set. No caching
        // happens here: callers that want one presenter wrap this factory, as DaggerCubeComponent
        // does with DoubleCheck.
        return MembersInjectors.injectMembers(
                membersInjector, new CubePresenterImpl(viewModelProvider.get(), routerManagerProvider.get()));
    }
}
