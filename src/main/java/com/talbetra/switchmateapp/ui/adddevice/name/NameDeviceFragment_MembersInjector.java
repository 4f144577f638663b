package com.talbetra.switchmateapp.ui.adddevice.name;

import c.b_2;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;

import d.a.a_2;

/**
 * Fills the presenter, router and adapter fields of NameDeviceFragment. The base dialog injector
 * sets the first two.
 */
public final class NameDeviceFragment_MembersInjector implements b_2<NameDeviceFragment> {
    private final a_2<NamePresenterImpl> presenterProvider;
    private final a_2<ScreenRouterManager> routerManagerProvider;
    private final a_2<NameAdapter> adapterProvider;

    public NameDeviceFragment_MembersInjector(a_2<NamePresenterImpl> presenterProvider, a_2<ScreenRouterManager> routerManagerProvider, a_2<NameAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.routerManagerProvider = routerManagerProvider;
        this.adapterProvider = adapterProvider;
    }

    public static b_2<NameDeviceFragment> create(a_2<NamePresenterImpl> presenterProvider, a_2<ScreenRouterManager> routerManagerProvider, a_2<NameAdapter> adapterProvider) {
        return new NameDeviceFragment_MembersInjector(presenterProvider, routerManagerProvider, adapterProvider);
    }

    @Override
    public void injectMembers(NameDeviceFragment instance) {
        // Rejects a null target with NullPointerException before touching any field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider);
        BaseDialogFragment_MembersInjector.injectScreenRouterManager(instance, routerManagerProvider);
        // With NameAdapterFactory as the provider, each injection sets a new adapter.
        instance.adapter = adapterProvider.get();
    }
}
