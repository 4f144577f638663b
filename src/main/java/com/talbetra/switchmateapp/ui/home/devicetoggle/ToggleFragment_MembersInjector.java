/*
 * Fills a ToggleFragment's injected fields: the presenter through the base fragment injector, and
 * the adapter by direct assignment. DaggerToggleComponent builds this with its memoized presenter
 * provider and an unmemoized adapter provider, so each call takes a new adapter but the shared
 * presenter.
 */
package com.talbetra.switchmateapp.ui.home.devicetoggle;

import dagger.MembersInjector;

import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class ToggleFragment_MembersInjector implements MembersInjector<ToggleFragment> {
    private final Provider<HomePresenter> presenterProvider;
    private final Provider<DeviceToggleAdapter> adapterProvider;

    public ToggleFragment_MembersInjector(Provider<HomePresenter> presenterProvider, Provider<DeviceToggleAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public void injectMembers(ToggleFragment instance) {
        // A null fragment is rejected before any provider is read, so no adapter gets created for
        // it.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
        instance.adapter = adapterProvider.get();
    }

    public static MembersInjector<ToggleFragment> create(Provider<HomePresenter> presenterProvider, Provider<DeviceToggleAdapter> adapterProvider) {
        return new ToggleFragment_MembersInjector(presenterProvider, adapterProvider);
    }
}
