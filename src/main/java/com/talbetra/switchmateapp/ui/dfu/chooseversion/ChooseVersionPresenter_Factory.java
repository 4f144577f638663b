/*
 * Dagger factory in which each get() builds a new presenter. It takes a view model and a
 * PrefsManager from its providers, then runs the members injector on the result. The component
 * passes a no-op injector and wraps this factory in DoubleCheck, so get() runs only on the first
 * request there.
 */
package com.talbetra.switchmateapp.ui.dfu.chooseversion;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.talbetra.switchmateapp.data.local.PrefsManager;

import javax.inject.Provider;

public final class ChooseVersionPresenter_Factory implements Factory<ChooseVersionPresenter> {

    private final MembersInjector<ChooseVersionPresenter> presenterMembersInjector;

    private final Provider<ChooseVersionViewModel> viewModelProvider;

    private final Provider<PrefsManager> prefsManagerProvider;

    public ChooseVersionPresenter_Factory(
            MembersInjector<ChooseVersionPresenter> presenterMembersInjector,
            Provider<ChooseVersionViewModel> viewModelProvider,
            Provider<PrefsManager> prefsManagerProvider) {
        this.presenterMembersInjector = presenterMembersInjector;
        this.viewModelProvider = viewModelProvider;
        this.prefsManagerProvider = prefsManagerProvider;
    }

    @Override
    public ChooseVersionPresenter get() {
        // The constructor runs first, so the view-model callbacks are already wired before member
        // injection, and injectMembers returns the same instance it received.
        return MembersInjectors.injectMembers(
                presenterMembersInjector,
                new ChooseVersionPresenter(viewModelProvider.get(), prefsManagerProvider.get()));
    }

    public static Factory<ChooseVersionPresenter> create(
            MembersInjector<ChooseVersionPresenter> presenterMembersInjector,
            Provider<ChooseVersionViewModel> viewModelProvider,
            Provider<PrefsManager> prefsManagerProvider) {
        return new ChooseVersionPresenter_Factory(
                presenterMembersInjector, viewModelProvider, prefsManagerProvider);
    }
}
