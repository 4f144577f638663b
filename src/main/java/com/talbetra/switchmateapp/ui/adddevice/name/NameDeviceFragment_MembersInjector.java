/*
 * Fills a NameDeviceFragment's presenter, router manager and adapter from three providers.
 * DaggerNameComponent uses it as its nameFragmentInjector.
 */
package com.talbetra.switchmateapp.ui.adddevice.name;

import dagger.MembersInjector;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class NameDeviceFragment_MembersInjector implements MembersInjector<NameDeviceFragment> {
    private final Provider<NamePresenterImpl> presenterProvider;
    private final Provider<ScreenRouterManager> routerManagerProvider;
    private final Provider<NameAdapter> adapterProvider;

    public NameDeviceFragment_MembersInjector(Provider<NamePresenterImpl> presenterProvider, Provider<ScreenRouterManager> routerManagerProvider, Provider<NameAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.routerManagerProvider = routerManagerProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<NameDeviceFragment> create(Provider<NamePresenterImpl> presenterProvider, Provider<ScreenRouterManager> routerManagerProvider, Provider<NameAdapter> adapterProvider) {
        return new NameDeviceFragment_MembersInjector(presenterProvider, routerManagerProvider, adapterProvider);
    }

    @Override
    public void injectMembers(NameDeviceFragment instance) {
        // A null target is rejected before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Presenter and router are set through the base dialog injector's static helpers. The
        // adapter field is assigned directly, and the component's factory gives each injection a
        // new adapter.
        BaseDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider);
        BaseDialogFragment_MembersInjector.injectScreenRouterManager(instance, routerManagerProvider);
        instance.adapter = adapterProvider.get();
    }
}
