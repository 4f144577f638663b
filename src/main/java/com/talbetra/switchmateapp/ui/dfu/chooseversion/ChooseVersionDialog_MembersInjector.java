/*
 * Fills a ChooseVersionDialog's injected fields. The presenter and screen router go through the
 * base class's static helpers, and the adapter field is then set directly. The component builds
 * one of these with its cached presenter provider and its uncached adapter provider.
 */
package com.talbetra.switchmateapp.ui.dfu.chooseversion;

import dagger.MembersInjector;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class ChooseVersionDialog_MembersInjector implements MembersInjector<ChooseVersionDialog> {

    private final Provider<ChooseVersionPresenter> presenterProvider;
    private final Provider<ScreenRouterManager> screenRouterManagerProvider;
    private final Provider<VersionAdapter> adapterProvider;

    public ChooseVersionDialog_MembersInjector(
            Provider<ChooseVersionPresenter> presenterProvider,
            Provider<ScreenRouterManager> screenRouterManagerProvider,
            Provider<VersionAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.screenRouterManagerProvider = screenRouterManagerProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<ChooseVersionDialog> create(
            Provider<ChooseVersionPresenter> presenterProvider,
            Provider<ScreenRouterManager> screenRouterManagerProvider,
            Provider<VersionAdapter> adapterProvider) {
        return new ChooseVersionDialog_MembersInjector(presenterProvider, screenRouterManagerProvider, adapterProvider);
    }

    @Override
    public void injectMembers(ChooseVersionDialog instance) {
        // Fails before any field is touched, so a null dialog never ends up half injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider);
        BaseDialogFragment_MembersInjector.injectScreenRouterManager(instance, screenRouterManagerProvider);
        // get() runs once per injection, so with the component's uncached adapter provider each
        // injected dialog receives its own adapter.
        instance.adapter = adapterProvider.get();
    }
}
