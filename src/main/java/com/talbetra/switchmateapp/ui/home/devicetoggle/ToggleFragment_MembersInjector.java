package com.talbetra.switchmateapp.ui.home.devicetoggle;

import c.b_2;

import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;

import d.a.a_2;

/**
 * Injects the presenter through the base fragment injector, then assigns the public adapter field.
 */
public final class ToggleFragment_MembersInjector implements b_2<ToggleFragment> {
    private final a_2<TogglePresenter> presenterProvider;
    private final a_2<DeviceToggleAdapter> adapterProvider;

    public ToggleFragment_MembersInjector(a_2<TogglePresenter> presenterProvider, a_2<DeviceToggleAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public void injectMembers(ToggleFragment instance) {
        // A null fragment is rejected before anything is injected.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
        // Asks the provider on every injection. The wiring in DaggerToggleComponent produces a new
        // adapter each time.
        instance.adapter = adapterProvider.get();
    }

    public static b_2<ToggleFragment> create(a_2<TogglePresenter> presenterProvider, a_2<DeviceToggleAdapter> adapterProvider) {
        return new ToggleFragment_MembersInjector(presenterProvider, adapterProvider);
    }
}
